package com.melvalor

import kotlin.jvm.functions.Function1

/**
 * Applies key to items[index]; a bad index throws IndexOutOfBoundsException.
 */
private class VisitorScreenItemKey(
    private val key : Function1<Any?, Any>,
    private val items : List<Any?>
) : Function1<Int, Any>{
    override fun invoke(
        index : Int
    ) =key(items[index])
}
