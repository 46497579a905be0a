/*
 * Popup that hosts a GamesMenuView for a logged-in user. show stores the UserAgent that
 * updateContentView reads. When the user is not logged in, no new content is built. hide lets the
 * menu animate out before dismissing. A companion flag shared by all instances shows the welcome
 * message on the first menu built, until reset turns it back on.
 */
package com.netflix.mediaclient.ui.game

import android.app.Activity
import android.content.Context
import android.view.View
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.common.NetflixPopupWindow
import com.netflix.mediaclient.ui.menu.MenuActivity

class GamesMenuPopupWindow(context: Context, val onShowPopupDialog: () -> Unit) :
    NetflixPopupWindow(context) {

    private var userAgent: UserAgent? = null

    fun show(userAgent: UserAgent?, activity: Activity, location: Int) {
        this.userAgent = userAgent
        super.show(activity, location)
    }

    fun isReadyToShowGamesMenu(userAgent: UserAgent?): Boolean {
        return userAgent?.isUserLoggedIn == true
    }

    override fun updateContentView(context: Context) {
        userAgent?.takeIf { it.isUserLoggedIn }?.let {
            val gameMenu = GamesMenuView(context)
            gameMenu.userAgent = it
            gameMenu.setOnClickListener { view ->
                startSettingsMenu(view)
            }
            // Start animation only if not animated yet
            gameMenu.expand(showWelcomeMessage, !isShowing)
            // The flag is cleared after the view's first layout pass, so menus built later skip
            // the welcome message.
            gameMenu.post { disableWelcomeMessage() }
            setContentView(gameMenu)
        }
    }

    private fun startSettingsMenu(view: View) {
        MenuActivity.startMenuSettingsActivity(view.context)
    }

    /**
     * Hiding waits for the collapse animation when the content is a GamesMenuView; any other
     * content is hidden at once.
     */
    override fun hide() {
        (contentView as? GamesMenuView)?.collapse {
            super.hide()
        } ?: super.hide()
    }

    override fun showAtLocation(parent: View?, gravity: Int, x: Int, y: Int) {
        super.showAtLocation(parent, gravity, x, y)
        // The callback runs only when a content view exists after showing.
        contentView?.let {
            onShowPopupDialog.invoke()
        }
    }

    companion object {
        private var showWelcomeMessage: Boolean = true
        private fun disableWelcomeMessage() {
            showWelcomeMessage = false
        }

        fun reset() {
            showWelcomeMessage = true
        }
    }
}
