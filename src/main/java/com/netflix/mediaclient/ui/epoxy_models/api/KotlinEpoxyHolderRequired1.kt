/*
 * Resolves one id through function like the optional form, but passes a null result to
 * viewNotFound with the id and property.
 */
package com.netflix.mediaclient.ui.epoxy_models.api

import android.view.View
import kotlin.jvm.internal.Lambda
import kotlin.reflect.KProperty

internal class KotlinEpoxyHolderRequired1(
    private val function: (Any?, Int) -> Any?,
    private val id: Int
) : Lambda<View>(2), (Any?, KProperty<*>) -> View {
        override fun invoke(thisRef: Any?, desc: KProperty<*>): View = (function(thisRef, id) as View?)?: viewNotFound(id, desc)
}
