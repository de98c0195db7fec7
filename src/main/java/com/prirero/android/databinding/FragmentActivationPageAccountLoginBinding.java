/*
 * Binds the account login activation page layout to typed references for its eleven views: a logo,
 * three text inputs, a button, a container and several text views. The inflate overloads build the
 * view tree from the layout resource and pass its root to bind. bind looks each view up by id in a
 * fixed order and constructs the binding only when all are present; otherwise it throws, naming
 * the first missing id. The root view is exposed through getRoot() typed as RootLayout.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.grainger.nssm2020.R;

import o.RootLayout;
import androidx.viewbinding.ViewBindings;

public final class FragmentActivationPageAccountLoginBinding implements ViewBinding {
    @NonNull
    private final RootLayout rootView;

    @NonNull
    public final ImageView accountLogo;

    @NonNull
    public final TextView description;

    @NonNull
    public final TextView forgotPassword;

    /**
     * A TextInputLayout wrapper rather than the text field itself; the entered text is read
     * through its getEditText().
     */
    @NonNull
    public final TextInputLayout login;

    @NonNull
    public final Button nextButton;

    @NonNull
    public final TextInputLayout password;

    @NonNull
    public final TextInputLayout passwordConfirm;

    @NonNull
    public final RelativeLayout relativeContainer;

    @NonNull
    public final TextView resend;

    @NonNull
    public final TextView text;

    @NonNull
    public final TextView title;

    /**
     * Private, so bind is the only source of instances and every field of a binding is a non-null
     * view.
     */
    private FragmentActivationPageAccountLoginBinding(@NonNull RootLayout rootView,
            @NonNull ImageView accountLogo, @NonNull TextView description,
            @NonNull TextView forgotPassword, @NonNull TextInputLayout login,
            @NonNull Button nextButton, @NonNull TextInputLayout password,
            @NonNull TextInputLayout passwordConfirm, @NonNull RelativeLayout relativeContainer,
            @NonNull TextView resend, @NonNull TextView text, @NonNull TextView title) {
        this.rootView = rootView;
        this.accountLogo = accountLogo;
        this.description = description;
        this.forgotPassword = forgotPassword;
        this.login = login;
        this.nextButton = nextButton;
        this.password = password;
        this.passwordConfirm = passwordConfirm;
        this.relativeContainer = relativeContainer;
        this.resend = resend;
        this.text = text;
        this.title = title;
    }

    @Override
    @NonNull
    public RootLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentActivationPageAccountLoginBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Without a parent, the root's layout params from the layout are not applied, so the
        // caller must attach getRoot() to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentActivationPageAccountLoginBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the returned view is the layout's root, which bind casts. When
        // attachToParent is true the root is added afterwards, and a null parent then fails at
        // addView.
        View root = inflater.inflate(R.layout.fragment_activation_page_account_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentActivationPageAccountLoginBinding bind(@NonNull View rootView) {
        // id always names the view being looked up, so a break leaves the missing one's id here.
        // For example, with both forgot_password and resend absent, the message names
        // forgot_password, and resend is reported only on a later run once that is fixed.
        int id;
        // Breaks out with the id of the first missing view.
        missingId: {
            id = R.id.accountLogo;
            ImageView accountLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (accountLogo == null) {
                break missingId;
            }

            id = R.id.description;
            TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            // The field forgotPassword pairs with the id forgot_password; a rename of either side
            // must keep this line in step.
            id = R.id.forgot_password;
            TextView forgotPassword = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (forgotPassword == null) {
                break missingId;
            }

            id = R.id.login;
            TextInputLayout login = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (login == null) {
                break missingId;
            }

            id = R.id.nextButton;
            Button nextButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }

            id = R.id.password;
            TextInputLayout password = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (password == null) {
                break missingId;
            }

            id = R.id.passwordConfirm;
            TextInputLayout passwordConfirm = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (passwordConfirm == null) {
                break missingId;
            }

            id = R.id.relativeContainer;
            RelativeLayout relativeContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (relativeContainer == null) {
                break missingId;
            }

            id = R.id.resend;
            TextView resend = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (resend == null) {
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

            // The cast throws ClassCastException if the layout's root element is not a RootLayout.
            return new FragmentActivationPageAccountLoginBinding((RootLayout) rootView, accountLogo,
                    description, forgotPassword, login, nextButton, password, passwordConfirm,
                    relativeContainer, resend, text, title);
        }
        // getResourceName gives the id as package:type/entry text for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
