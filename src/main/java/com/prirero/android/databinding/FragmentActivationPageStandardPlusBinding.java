/*
 * Binds the standard-plus activation page layout, rooted at a RootLayout, to typed references for
 * a logo, two text inputs and an instructions text view. The inflate overloads build the tree from
 * the layout resource and pass the root to bind. bind looks up four ids in order and reuses the
 * root itself as linearLayout. It returns the binding only if every lookup succeeds; otherwise it
 * throws, naming the first missing id.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.grainger.nssm2020.R;

import o.RootLayout;
import androidx.viewbinding.ViewBindings;

public final class FragmentActivationPageStandardPlusBinding implements ViewBinding {
    @NonNull
    private final RootLayout rootView;

    @NonNull
    public final ImageView accountLogo;

    @NonNull
    public final TextInputLayout activationTextInputLayout;

    @NonNull
    public final TextView instructionsTextView;

    /**
     * The same object as the root returned by getRoot(), not a separate child.
     */
    @NonNull
    public final RootLayout linearLayout;

    @NonNull
    public final TextInputLayout paxFieldTextInputLayout;

    private FragmentActivationPageStandardPlusBinding(@NonNull RootLayout rootView,
            @NonNull ImageView accountLogo,
            @NonNull TextInputLayout activationTextInputLayout,
            @NonNull TextView instructionsTextView,
            @NonNull RootLayout linearLayout,
            @NonNull TextInputLayout paxFieldTextInputLayout) {
        this.rootView = rootView;
        this.accountLogo = accountLogo;
        this.activationTextInputLayout = activationTextInputLayout;
        this.instructionsTextView = instructionsTextView;
        this.linearLayout = linearLayout;
        this.paxFieldTextInputLayout = paxFieldTextInputLayout;
    }

    @Override
    @NonNull
    public RootLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentActivationPageStandardPlusBinding inflate(
            @NonNull LayoutInflater inflater) {
        // With no parent, the layout root's layout params are dropped, so the caller must add
        // getRoot() to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentActivationPageStandardPlusBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached so bind receives the layout's root, which linearLayout reuses; an
        // attachToParent of true needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.fragment_activation_page_standard_plus, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentActivationPageStandardPlusBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress. The linearLayout step does no lookup and leaves id
        // unchanged, so it can never be reported missing. By contrast, an absent
        // paxFieldTextInputLayout leaves its own id here at the break.
        int id;
        // Breaks out with the id of the first missing view.
        missingId: {
            id = R.id.accountLogo;
            ImageView accountLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (accountLogo == null) {
                break missingId;
            }

            id = R.id.activationTextInputLayout;
            TextInputLayout activationTextInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (activationTextInputLayout == null) {
                break missingId;
            }

            id = R.id.instructionsTextView;
            TextView instructionsTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (instructionsTextView == null) {
                break missingId;
            }

            // The root view doubles as the linearLayout view.
            RootLayout linearLayout = (RootLayout) rootView;

            id = R.id.paxFieldTextInputLayout;
            TextInputLayout paxFieldTextInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (paxFieldTextInputLayout == null) {
                break missingId;
            }

            // Both casts of rootView need a RootLayout root. The linearLayout cast above runs
            // first and throws ClassCastException before paxFieldTextInputLayout is looked up.
            return new FragmentActivationPageStandardPlusBinding((RootLayout) rootView, accountLogo,
                    activationTextInputLayout, instructionsTextView, linearLayout,
                    paxFieldTextInputLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
