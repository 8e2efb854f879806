package com.melvalor

import kotlin.jvm.functions.Function1

/**
 * Returns null for every item, whatever its value.
 */
private object VisitorScreenNoKey : Function1<Any?, Any?> {
    override fun invoke(
        item: Any?,
    ) = null
}
