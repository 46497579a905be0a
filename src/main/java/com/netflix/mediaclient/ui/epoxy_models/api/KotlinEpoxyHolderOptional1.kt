/*
 * Property delegate that passes the holder and a fixed id to function and casts the result,
 * returning null when function does.
 */
package com.netflix.mediaclient.ui.epoxy_models.api

import android.view.View
import kotlin.jvm.internal.Lambda
import kotlin.reflect.KProperty

internal class KotlinEpoxyHolderOptional1(
    private val function: (Any?, Int) -> Any?,
    private val id: Int
) : Lambda<View?>(2), (Any?, KProperty<*>) -> View? {
    override fun invoke(thisRef: Any?, desc: KProperty<*>): View? = function(thisRef, id) as View?
}
