package com.netflix.nfgsdk.internal.e.e.a.e

import android.app.Activity
import android.content.Context
import com.netflix.games.achievements.uiInfra.api.models.Achievement
import com.netflix.mediaclient.ui.common.NetflixPopupWindow

/**
 * A popup window that displays a list of achievements.
 *
 * @param context The context to use for the popup
 */
internal class AllocationPopup(
    context: Context
) : NetflixPopupWindow(context) {
    /**
     * Built once per popup, so every show and dismiss works on the same view.
     */
    private val allocationsView: NoConnectionError = NoConnectionError(NetworkError(context))

    override var marginX: Int = 0

    /**
     * Shows the popup and hands the achievements and both callbacks to its view.
     * @param achievements   The list of achievements to show
     */
    suspend fun showAllocations(activity: Activity, achievements: List<Achievement>, onCompletion: (List<Achievement>) -> Unit, onFetched: (List<Achievement>) -> Unit) {
        // The window is shown before the view receives the achievements and callbacks.
        super.show(activity, 2)
        allocationsView.show(achievements, onCompletion, onFetched)
    }

    override fun dismiss() {
        super.dismiss()
        // The view is told only after the window itself has been dismissed.
        allocationsView.clear()
    }

    override fun updateContentView(context: Context) {
        // The content view is created once and reused on later updates.
        if (contentView == null) {
            contentView = allocationsView.containerView
        }
    }
}
