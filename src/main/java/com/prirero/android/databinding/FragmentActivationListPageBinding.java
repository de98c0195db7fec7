/*
 * Binds the activation list page layout to typed references for its views. Both inflate overloads
 * build the view tree from the layout resource and pass its root to bind. bind looks up the button
 * container and the two text views by id. It either returns a binding that holds them or throws,
 * naming the first id it could not find. The constructor is private and bind checks every lookup
 * before calling it, so each field of a returned binding is non-null.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.grainger.nssm2020.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentActivationListPageBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final LinearLayout activationListButton;

    @NonNull
    public final TextView descriptionTextView;

    @NonNull
    public final TextView titleTextView;

    /**
     * Only bind calls this, after every lookup has succeeded.
     */
    private FragmentActivationListPageBinding(@NonNull ScrollView rootView,
            @NonNull LinearLayout activationListButton, @NonNull TextView descriptionTextView,
            @NonNull TextView titleTextView) {
        this.rootView = rootView;
        this.activationListButton = activationListButton;
        this.descriptionTextView = descriptionTextView;
        this.titleTextView = titleTextView;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentActivationListPageBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout's root gets no layout params from a container, so the caller
        // adds getRoot() to one itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentActivationListPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached keeps the returned view the layout's own root, which bind needs;
        // attached, inflate would return the parent instead. An attachToParent of true with a null
        // parent fails at addView.
        View root = inflater.inflate(R.layout.fragment_activation_list_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentActivationListPageBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it names the missing view. For
        // example, if descriptionTextView is absent, id holds its id at the break and
        // titleTextView is never looked up.
        int id;
        // Breaks out with the id of the first missing view.
        missingId: {
            id = R.id.activationListButton;
            LinearLayout activationListButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (activationListButton == null) {
                break missingId;
            }

            id = R.id.descriptionTextView;
            TextView descriptionTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (descriptionTextView == null) {
                break missingId;
            }

            id = R.id.titleTextView;
            TextView titleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            return new FragmentActivationListPageBinding((ScrollView) rootView, activationListButton,
                    descriptionTextView, titleTextView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
