/*
 * Binds the activation text page layout, rooted at a LinearLayout, to typed references for a retry
 * button and two text views. The inflate overloads build the tree from the layout resource and
 * pass the root to bind. bind looks up the three ids in order and returns a binding only if all
 * are found; otherwise it throws, naming the first missing id.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.grainger.nssm2020.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentActivationPageTextBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button retryButton;

    @NonNull
    public final TextView text;

    @NonNull
    public final TextView title;

    /**
     * Called only from bind after all three lookups succeed.
     */
    private FragmentActivationPageTextBinding(@NonNull LinearLayout rootView,
            @NonNull Button retryButton, @NonNull TextView text, @NonNull TextView title) {
        this.rootView = rootView;
        this.retryButton = retryButton;
        this.text = text;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentActivationPageTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentActivationPageTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind gets the layout's root and not the parent. When
        // attachToParent is true the root is then added to parent, which must be non-null.
        View root = inflater.inflate(R.layout.fragment_activation_page_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentActivationPageTextBinding bind(@NonNull View rootView) {
        // If retryButton is found but text is not, id holds the text id at the break and title is
        // never looked up.
        int id;
        // Breaks out with the id of the first missing view.
        missingId: {
            id = R.id.retryButton;
            Button retryButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (retryButton == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Throws ClassCastException if the root element is not a LinearLayout.
            return new FragmentActivationPageTextBinding((LinearLayout) rootView, retryButton, text,
                    title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
