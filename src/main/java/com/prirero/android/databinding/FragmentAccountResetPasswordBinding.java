/*
 * Binds the layout `fragment_account_reset_password` to typed fields: a button, title and
 * description text, a password input and a confirm-password input, each with its own description
 * text, header and form containers, and a progress bar. Either inflate overload creates the tree
 * from that resource and delegates to bind, which also accepts a root the caller inflated
 * elsewhere. bind resolves ten children by id in a fixed order and throws at the first one it
 * cannot find. A returned instance therefore has every field non-null, and it keeps no state
 * beyond those final view references.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;
import com.grainger.nssm2020.R;

public final class FragmentAccountResetPasswordBinding {
  /**
   * Unlike the LinearLayout roots of similar bindings, this root is a ScrollView, and bind casts
   * to that type, so a layout whose root is not a ScrollView fails with ClassCastException.
   */
  private final @NonNull ScrollView rootView;
  
  public final @NonNull Button button;
  
  public final @NonNull TextView descriptionTextView;
  
  public final @NonNull LinearLayout formContainer;
  
  public final @NonNull LinearLayout headerContainer;
  
  public final @NonNull TextView passwordConfirmDescriptionTextView;
  
  public final @NonNull TextInputLayout passwordConfirmTextInput;
  
  public final @NonNull TextView passwordDescriptionTextView;
  
  public final @NonNull TextInputLayout passwordTextInput;
  
  public final @NonNull ProgressBar progressBar;
  
  public final @NonNull TextView titleTextView;
  
  private FragmentAccountResetPasswordBinding(@NonNull ScrollView rootView,
      @NonNull Button button, @NonNull TextView descriptionTextView,
      @NonNull LinearLayout formContainer, @NonNull LinearLayout headerContainer,
      @NonNull TextView passwordConfirmDescriptionTextView,
      @NonNull TextInputLayout passwordConfirmTextInput,
      @NonNull TextView passwordDescriptionTextView, @NonNull TextInputLayout passwordTextInput,
      @NonNull ProgressBar progressBar, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.button = button;
    this.descriptionTextView = descriptionTextView;
    this.formContainer = formContainer;
    this.headerContainer = headerContainer;
    this.passwordConfirmDescriptionTextView = passwordConfirmDescriptionTextView;
    this.passwordConfirmTextInput = passwordConfirmTextInput;
    this.passwordDescriptionTextView = passwordDescriptionTextView;
    this.passwordTextInput = passwordTextInput;
    this.progressBar = progressBar;
    this.titleTextView = titleTextView;
  }
  
  /**
   * Same object as getRootView, returned as plain View.
   */
  public final View getRoot() {
    return getRootView();
  }
  
  public final @NonNull ScrollView getRootView() {
    return rootView;
  }
  
  @NonNull
  public static FragmentAccountResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the caller to place the detached root in
    // a hierarchy.
    return inflate(inflater, null, false);
  }
  
  @NonNull
  public static FragmentAccountResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attach is always false here, the inflater returns the layout root; parent, when not
    // null, is used only to generate layout params for that root.
    View root = inflater.inflate(R.layout.fragment_account_reset_password, parent, false);
    // If attachToParent is true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
  
  @NonNull
  public static FragmentAccountResetPasswordBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its id.
    int id;
    // A failed lookup breaks out of this labelled block, skipping the constructor call, with id
    // still set to the lookup that failed.
    missingId: {
      id = R.id.button;
      Button button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionTextView = rootView.findViewById(id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.formContainer;
      LinearLayout formContainer = rootView.findViewById(id);
      if (formContainer == null) {
        break missingId;
      }

      id = R.id.headerContainer;
      LinearLayout headerContainer = rootView.findViewById(id);
      if (headerContainer == null) {
        break missingId;
      }

      // findViewById searches all descendants, so these views are found even though they sit below
      // the ScrollView rather than directly under it.
      id = R.id.passwordConfirmDescriptionTextView;
      TextView passwordConfirmDescriptionTextView = rootView.findViewById(id);
      if (passwordConfirmDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.passwordConfirmTextInput;
      TextInputLayout passwordConfirmTextInput = rootView.findViewById(id);
      if (passwordConfirmTextInput == null) {
        break missingId;
      }

      id = R.id.passwordDescriptionTextView;
      TextView passwordDescriptionTextView = rootView.findViewById(id);
      if (passwordDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.passwordTextInput;
      TextInputLayout passwordTextInput = rootView.findViewById(id);
      if (passwordTextInput == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      // Only reached when all ten lookups found a view; the two password descriptions and the two
      // text inputs share types, so their argument order must match the constructor exactly.
      return new FragmentAccountResetPasswordBinding((ScrollView) rootView, button,
          descriptionTextView, formContainer, headerContainer, passwordConfirmDescriptionTextView,
          passwordConfirmTextInput, passwordDescriptionTextView, passwordTextInput, progressBar,
          titleTextView);
    }
    // getResourceName converts the numeric id into a name; for example, if
    // passwordConfirmTextInput is missing, the message ends with a name of the form
    // package:id/passwordConfirmTextInput.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
