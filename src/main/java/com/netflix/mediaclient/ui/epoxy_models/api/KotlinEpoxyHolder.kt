package com.netflix.mediaclient.ui.epoxy_models.api

import android.view.View
import androidx.annotation.CallSuper
import com.airbnb.epoxy.EpoxyHolder
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * An Epoxy holder that keeps its item view; its views are declared as delegated properties
 * (`val title by bindRequiredView<TextView>(R.id.title, true)`) and looked up in that item view.
 */
open class KotlinEpoxyHolder : EpoxyHolder() {
    lateinit var itemView: View
        private set

    @CallSuper
    override fun bindView(itemView: View) {
        this.itemView = itemView
        onViewBound(itemView)
    }

    /** Called once the item view is known. */
    open fun onViewBound(itemView: View) {}
}

/** Finds a view of a holder's item view by id: the lookup every view property uses. */
private val findInItemView: (Any?, Int) -> Any? = { holder, id ->
    (holder as KotlinEpoxyHolder).itemView.findViewById<View>(id)
}

/**
 * The view with this id; a missing view throws (viewNotFound). With cache, it is looked up once,
 * else on every read.
 */
@Suppress("UNCHECKED_CAST")
fun <V : View> KotlinEpoxyHolder.bindRequiredView(id: Int, cache: Boolean): ReadOnlyProperty<KotlinEpoxyHolder, V> =
    ViewProperty(KotlinEpoxyHolderRequired1(findInItemView, id) as (Any?, KProperty<*>) -> V, cache)

/** The view with this id, or null when there is none. */
@Suppress("UNCHECKED_CAST")
fun <V : View> KotlinEpoxyHolder.bindOptionalView(id: Int, cache: Boolean): ReadOnlyProperty<KotlinEpoxyHolder, V?> =
    ViewProperty(KotlinEpoxyHolderOptional1(findInItemView, id) as (Any?, KProperty<*>) -> V?, cache)

/** The views with these ids, in order; a missing one throws. */
@Suppress("UNCHECKED_CAST")
fun <V : View> KotlinEpoxyHolder.bindRequiredViews(ids: IntArray, cache: Boolean): ReadOnlyProperty<KotlinEpoxyHolder, List<V>> =
    ViewProperty(KotlinEpoxyHolderRequired2(ids, findInItemView) as (Any?, KProperty<*>) -> List<V>, cache)

/** The views with these ids that exist, in order. */
@Suppress("UNCHECKED_CAST")
fun <V : View> KotlinEpoxyHolder.bindOptionalViews(ids: IntArray, cache: Boolean): ReadOnlyProperty<KotlinEpoxyHolder, List<V>> =
    ViewProperty(KotlinEpoxyHolderOptional2(ids, findInItemView) as (Any?, KProperty<*>) -> List<V>, cache)

fun viewNotFound(id: Int, desc: KProperty<*>): Nothing =
    throw IllegalStateException("View ID $id for '${desc.name}' not found.")

private class ViewProperty<V>(
    private val lookup: (Any?, KProperty<*>) -> V,
    private val cache: Boolean,
) : ReadOnlyProperty<KotlinEpoxyHolder, V> {
    private object NotLookedUp

    private var value: Any? = NotLookedUp

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: KotlinEpoxyHolder, property: KProperty<*>): V {
        if (!cache) return lookup(thisRef, property)
        if (value === NotLookedUp) {
            value = lookup(thisRef, property)
        }
        return value as V
    }
}
