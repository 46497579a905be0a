/*
 * Keeps one title view per sublist of achievement cards lined up with a RecyclerView, placing each
 * title along the x axis over the cards of its sublist. attach hooks scroll, child-attach and
 * Epoxy model-build listeners, and it calls detach first, so re-attaching drops the old listeners
 * and titles. Each model build re-inflates the titles into the container, using the widths the
 * provider supplies. Every scroll or child change then calls updateTitles, which hides all titles
 * and shows and places the title of each sublist that has a bound card on screen.
 */
package com.netflix.mediaclient.ui.achievements

import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.DiffResult
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.airbnb.epoxy.OnModelBuildFinishedListener
import com.netflix.mediaclient.ui.achievements.epoxy_models.AchievementCardModel
import com.netflix.mediaclient.ui.achievements.epoxy_models.AchievementCardModel_
import com.netflix.mediaclient.util.l10n.JSONException
import com.netflix.nfgsdk.R

/**
 * The container holds only the title views: every rebuild and every detach removes all of its
 * children.
 */
class SublistTitlesController(
    private val container: ViewGroup,
    private val sublistWidthProvider: SublistWidthProvider,
) {
    /**
     * Gives the width for each sublist's title; a null map means the next build creates no titles.
     */
    interface SublistWidthProvider {
        var sublistTypeWidthMap: Map<SublistType, Int>?
    }

    enum class SublistType {
        UNLOCKED, LOCKED
    }

    /**
     * Both this field and epoxyAdapter are set by attach and cleared by detach, and updateTitles
     * does nothing while either one is null.
     */
    private var recyclerView: RecyclerView? = null
    private var epoxyAdapter: EpoxyControllerAdapter? = null

    private val context: Context = container.context
    /**
     * Holds at most one title per SublistType, filled in onModelsBuilt and looked up by a card's
     * sublistType.
     */
    private val titleViews = mutableMapOf<SublistType, TextView>()

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            updateTitles()
        }
    }

    private val modelBuildListener = OnModelBuildFinishedListener { diff -> onModelsBuilt(diff) }

    /**
     * Children attaching or detaching change which cards are visible without a scroll event, so
     * the titles are recomputed here too.
     */
    private val childAttachStateChangeListener = object : RecyclerView.OnChildAttachStateChangeListener {
        override fun onChildViewAttachedToWindow(view: View) {
            updateTitles()
        }

        override fun onChildViewDetachedFromWindow(view: View) {
            updateTitles()
        }
    }

    /**
     * The titles are rebuilt from scratch on each build, so a sublist that is gone or has a new
     * width leaves no stale view; diff is not used.
     */
    private fun onModelsBuilt(diff: DiffResult) {
        titleViews.clear()
        container.removeAllViews()

        sublistWidthProvider.sublistTypeWidthMap?.forEach { (type, width) ->
            val inflated = LayoutInflater.from(container.context)
                .inflate(R.layout.achievement_card_list_title, container, false)
            // Index -1 appends, so the titles are added in the map's iteration order.
            container.addView(inflated, -1)
            titleViews[type] = (inflated as TextView).apply {
                val title: String
                val a11yContent: String
                when (type) {
                    SublistType.UNLOCKED -> {
                        title = this@SublistTitlesController.context.getString(R.string.achievement_list_title_unlocked)
                        a11yContent = this@SublistTitlesController.context.getString(R.string.achievement_list_title_unlocked_a11y)
                    }
                    SublistType.LOCKED -> {
                        title = this@SublistTitlesController.context.getString(R.string.achievement_list_title_locked)
                        a11yContent = this@SublistTitlesController.context.getString(R.string.achievement_list_title_locked_a11y)
                    }
                }
                text = title
                contentDescription = a11yContent
                setWidth(width)
            }
        }
        // Places the new titles at once instead of waiting for the next scroll.
        updateTitles()
    }

    fun attach(rv: RecyclerView) {
        detach()

        val adapter = rv.adapter
        // Throws when the adapter is not an EpoxyControllerAdapter; no listeners have been added
        // at that point.
        epoxyAdapter = (adapter as? EpoxyControllerAdapter)
            ?: throw IllegalStateException("This class only works with RecyclerView that has EpoxyControllerAdapter set as its adapter")

        rv.addOnScrollListener(scrollListener)
        rv.addOnChildAttachStateChangeListener(childAttachStateChangeListener)
        recyclerView = rv

        epoxyAdapter?.addModelBuildListener(modelBuildListener)
    }

    fun detach() {
        titleViews.clear()
        container.removeAllViews()
        recyclerView?.let {
            it.removeOnScrollListener(scrollListener)
            it.removeOnChildAttachStateChangeListener(childAttachStateChangeListener)
            recyclerView = null
        }
        epoxyAdapter?.let {
            it.removeModelBuildListener(modelBuildListener)
            epoxyAdapter = null
        }
    }

    private fun updateTitles() {
        val recyclerView = recyclerView
        val adapter = epoxyAdapter
        if (recyclerView != null && adapter != null) {
            // Every title starts hidden and is shown again only for a sublist with a visible bound
            // card; without a LinearLayoutManager they all stay hidden.
            titleViews.forEach { (_, t) -> t.visibility = View.INVISIBLE }

            val layoutManager = recyclerView.layoutManager
            val linearLayoutManager = layoutManager as? LinearLayoutManager ?: return

            val firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition()
            val lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition()

            // The first visible card may sit in the middle of its sublist, so it places that
            // sublist's title even when posInSublist is not 0.
            updateTitleForPosition(adapter, firstVisibleItemPosition, checkPosInSublist = false)

            (firstVisibleItemPosition + 1..lastVisibleItemPosition).forEach {
                // Later cards place a title only when they start a sublist.
                updateTitleForPosition(adapter, it, checkPosInSublist = true)
            }
        }
    }

    private fun updateTitleForPosition(adapter: EpoxyControllerAdapter, position: Int, checkPosInSublist: Boolean) {
        // LinearLayoutManager reports -1 (NO_POSITION) when no item is visible.
        if (position == -1) return
        val model = adapter.getModelAtPosition(position)
        (model as? AchievementCardModel_)?.takeIf { it.posInSublist == 0 || !checkPosInSublist }?.let {
            updateTitleForModel(adapter, it)
        }
    }

    private fun updateTitleForModel(adapter: EpoxyControllerAdapter, cardModel: AchievementCardModel_) {
        // Without a bound holder there is no view to measure, so this card's title stays hidden.
        val holder = adapter.boundViewHolders.getHolderForModel(cardModel)?.holder
        (holder as? AchievementCardModel.Holder)?.let { h ->
            cardModel.sublistType?.let { type ->
                titleViews[type]?.let { view ->
                    view.visibility = View.VISIBLE

                    val posInSublist = cardModel.posInSublist
                    // The footprint of one card, margins included; the offset below counts every
                    // earlier card in the sublist as this same size.
                    val itemWidth = h.itemView.width +
                        ((h.itemView.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0) +
                        ((h.itemView.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd ?: 0)
                    // Example: posInSublist 2, width 100 and margins 8 and 8 give itemWidth 116
                    // and offset 232, so in LTR the title sits 232 px left of this card.
                    val offset = posInSublist * itemWidth
                    // The direction comes from the primary locale, which is locales[0] on API 24
                    // and up and the single locale below that.
                    val isRtl = TextUtils.getLayoutDirectionFromLocale(
                        JSONException.ParseError(context).resources.configuration.let {
                            if (Build.VERSION.SDK_INT >= 24) it.locales[0] else it.locale
                        }
                    ) == View.LAYOUT_DIRECTION_RTL

                    // Shift the title back to where the first card of its sublist starts
                    val titleViewTranslation = when {
                        // In RTL the sublist starts on the right, so the title's right edge is put
                        // at this card's right edge plus offset.
                        isRtl -> h.itemView.width - view.width + offset
                        else -> -offset
                    }
                    // x includes the card's current translationX, so the title follows a card that
                    // is still moving.
                    view.x = h.itemView.x + titleViewTranslation

                    // While the item is still translated, animate the title to its final position
                    if (h.itemView.translationX != 0f) {
                        // Cancels any running title animation, then animates toward left plus the
                        // translation, which is the card's position with no translationX.
                        view.animate().apply {
                            cancel()
                        }.setInterpolator(AccelerateDecelerateInterpolator())
                            .x((h.itemView.left + titleViewTranslation).toFloat())
                    }
                }
            }
        }
    }
}
