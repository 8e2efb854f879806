/*
 * Same index-to-item adapter for keys, whose function must return non-null.
 */
package com.melvalor

internal class VisitorScreenItemKey(
    private val key : Function1<Any?, Any>,
    private val items : List<Any?>
) : Function1<Int, Any>{
    override fun invoke(
        index : Int
    ) =key(items[index])
}
