/*
 * Inflates the login screen layout, a frame layout root holding an included login form and a
 * status group with a message text view. inflate first binds the login form subtree through
 * LoginFormBinding.bind, then looks up the status group and status message. The first required
 * view that is absent stops the sequence and is reported by resource name in a
 * NullPointerException. getRoot and getRootLayout return the same frame layout.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

/**
 * Holds the views of login_layout.xml that are used from code.
 */
public final class LoginLayoutBinding implements ViewBinding {
    private final FrameLayout rootLayout;

    public final LinearLayout loginStatusGroup;

    public final NetflixTextView loginStatusMessage;

    public final LoginFormBinding loginForm;

    private LoginLayoutBinding(FrameLayout rootLayout,
                               LoginFormBinding loginForm,
                               LinearLayout loginStatusGroup,
                               NetflixTextView loginStatusMessage) {
        this.rootLayout = rootLayout;
        this.loginForm = loginForm;
        this.loginStatusGroup = loginStatusGroup;
        this.loginStatusMessage = loginStatusMessage;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }

    public final FrameLayout getRootLayout() {
        return rootLayout;
    }

    public static LoginLayoutBinding inflate(LayoutInflater inflater,
                                             ViewGroup parent) {
        // parent is used for layout params only; the returned root is not attached to it.
        View root = inflater.inflate(R.layout.login_layout, parent, false);
        // Last id attempted. For example, if only the message is absent, it holds
        // R.id.login_status_message when the throw runs.
        int id;
        missingId:
        {
            id = R.id.login_form;
            LoginFormBinding loginForm;
            // The found view becomes the root handed to LoginFormBinding.bind. Anything that call
            // throws propagates unchanged, before the status views are checked.
            View loginFormView = ViewBindings.findChildViewById(root, id);
            if (loginFormView != null) {
                loginForm = LoginFormBinding.bind(loginFormView);
            } else {
                break missingId;
            }

            id = R.id.login_status_group;
            LinearLayout loginStatusGroup = ViewBindings.findChildViewById(root, id);
            if (loginStatusGroup == null) {
                break missingId;
            }

            id = R.id.login_status_message;
            NetflixTextView loginStatusMessage = ViewBindings.findChildViewById(root, id);
            if (loginStatusMessage == null) {
                break missingId;
            }

            // A top view other than FrameLayout makes this cast throw ClassCastException.
            return new LoginLayoutBinding((FrameLayout) root, loginForm, loginStatusGroup, loginStatusMessage);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
