/*
 * Looks up every id through function and keeps results in id order, dropping nulls, so the list
 * can be shorter than ids.
 */
package com.netflix.mediaclient.ui.epoxy_models.api

import android.view.View
import kotlin.jvm.internal.Lambda
import kotlin.reflect.KProperty

internal class KotlinEpoxyHolderOptional2(
    private val ids: IntArray,
    private val function: (Any?, Int) -> Any?
) : Lambda<List<View>>(2), (Any?, KProperty<*>) -> List<View> {
    override fun invoke(thisRef: Any?, desc: KProperty<*>): List<View> =
        ids.map { function(thisRef, it) as View? }.filterNotNull()
}
