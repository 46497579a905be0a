/*
 * Inflates the profiles gate layout, a scroll view containing a constraint layout with a Flow
 * helper and a text view, and exposes the constraint layout and the Flow. inflate checks the
 * constraint layout, the Flow and the text view in that order. The first absent one is reported by
 * resource name in a NullPointerException. The text view must exist but is not kept in the
 * binding.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

/**
 * Holds the views of profiles_gate_layout.xml that are used from code.
 */
public final class ProfilesGateLayoutBinding implements ViewBinding {
    private final NestedScrollView rootView;

    public final ConstraintLayout constraintLayoutRoot;

    public final Flow profilesFlow;

    private ProfilesGateLayoutBinding(NestedScrollView rootView,
                                      ConstraintLayout constraintLayoutRoot,
                                      Flow profilesFlow) {
        this.rootView = rootView;
        this.constraintLayoutRoot = constraintLayoutRoot;
        this.profilesFlow = profilesFlow;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public final NestedScrollView getRootScrollView() {
        return rootView;
    }

    public static ProfilesGateLayoutBinding inflate(LayoutInflater inflater,
                                                    ViewGroup parent) {
        // The layout is inflated with parent for layout params only and is returned unattached.
        View root = inflater.inflate(R.layout.profiles_gate_layout, parent, false);
        // Last id tried. For example, a layout with the constraint layout and Flow but no text
        // view leaves R.id.textView2 for the message.
        int id;
        missingId:
        {
            id = R.id.constraintLayoutRoot;
            ConstraintLayout constraintLayoutRoot = ViewBindings.findChildViewById(root, id);
            if (constraintLayoutRoot == null) {
                break missingId;
            }

            id = R.id.profilesFlow;
            // The assignment casts to Flow, so a view carrying this id but of another class throws
            // ClassCastException.
            Flow profilesFlow = ViewBindings.findChildViewById(root, id);
            if (profilesFlow == null) {
                break missingId;
            }

            id = R.id.textView2;
            NetflixTextView textView2 = ViewBindings.findChildViewById(root, id);
            if (textView2 == null) {
                break missingId;
            }

            // The NestedScrollView cast happens last, after all three lookups have succeeded.
            return new ProfilesGateLayoutBinding((NestedScrollView) root, constraintLayoutRoot, profilesFlow);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
