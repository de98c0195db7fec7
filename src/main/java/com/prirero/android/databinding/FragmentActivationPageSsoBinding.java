/*
 * Binds the SSO activation page layout, rooted at a RootLayout, to typed references for a logo, a
 * button, a nested ScrollView and a text view. The inflate overloads build the view tree from the
 * layout resource and hand its root to bind. bind looks the four views up by id in order and
 * builds the binding only if all exist; otherwise it throws, naming the first missing id.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.grainger.nssm2020.R;

import o.RootLayout;
import androidx.viewbinding.ViewBindings;

public final class FragmentActivationPageSsoBinding implements ViewBinding {
    @NonNull
    private final RootLayout rootView;

    @NonNull
    public final ImageView accountLogo;

    @NonNull
    public final Button button;

    /**
     * A ScrollView inside the layout, separate from the root, which getRoot() returns as a
     * RootLayout.
     */
    @NonNull
    public final ScrollView scrollview;

    @NonNull
    public final TextView text;

    private FragmentActivationPageSsoBinding(@NonNull RootLayout rootView,
            @NonNull ImageView accountLogo, @NonNull Button button, @NonNull ScrollView scrollview,
            @NonNull TextView text) {
        this.rootView = rootView;
        this.accountLogo = accountLogo;
        this.button = button;
        this.scrollview = scrollview;
        this.text = text;
    }

    @Override
    @NonNull
    public RootLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentActivationPageSsoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentActivationPageSsoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached so bind receives the layout's root rather than the
        // parent. When attachToParent is true it is added to parent afterwards, and parent must
        // then be non-null.
        View root = inflater.inflate(R.layout.fragment_activation_page_sso, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentActivationPageSsoBinding bind(@NonNull View rootView) {
        // id carries the lookup in progress out of the labeled block. For example, a missing
        // scrollview leaves its id here at the break, and text is never checked.
        int id;
        // Breaks out with the id of the first missing view.
        missingId: {
            id = R.id.accountLogo;
            ImageView accountLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (accountLogo == null) {
                break missingId;
            }

            id = R.id.button;
            Button button = (Button) ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.scrollview;
            ScrollView scrollview = (ScrollView) ViewBindings.findChildViewById(rootView, id);
            if (scrollview == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            return new FragmentActivationPageSsoBinding((RootLayout) rootView, accountLogo, button,
                    scrollview, text);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
