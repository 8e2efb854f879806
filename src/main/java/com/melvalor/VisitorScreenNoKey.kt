/*
 * A key or content-type function that returns null for every item.
 */
package com.melvalor

internal object VisitorScreenNoKey : Function1<Any?, Any?> {
    override fun invoke(
        item: Any?,
    ) = null
}
