/*
 * Turns an item-based content-type function into an index-based one by looking up items[index].
 */
package com.melvalor

internal class VisitorScreenContentType(
    private val contentType : Function1<Any?, Any?>,
    private val items : List<Any?>
) : Function1<Int, Any?>{
    override fun invoke(
        index : Int
    ) =contentType(items[index])
}
