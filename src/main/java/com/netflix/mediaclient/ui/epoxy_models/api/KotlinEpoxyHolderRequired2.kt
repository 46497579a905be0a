/*
 * Resolves each id in order; a null lookup goes to viewNotFound with that id and the property, so
 * the list keeps one entry per id.
 */
package com.netflix.mediaclient.ui.epoxy_models.api

import android.view.View
import kotlin.jvm.internal.Lambda
import kotlin.reflect.KProperty

internal class KotlinEpoxyHolderRequired2(
    private val ids: IntArray,
    private val function: (Any?, Int) -> Any?
) : Lambda<List<View>>(2), (Any?, KProperty<*>) -> List<View> {
    override fun invoke(thisRef: Any?, desc: KProperty<*>): List<View> {
        return ids.map {
            ((function(thisRef, it) as View?) ?: viewNotFound(it, desc))
        }
    }
}
