/*
 * Binds the layout `fragment_account_password_manual_activation` to typed fields for its button,
 * forgot-password text, password input, progress bar and form container. inflate builds the view
 * tree and always hands the root to bind, and bind can also be called on a root the caller
 * inflated elsewhere. bind checks six children in a fixed order and throws a NullPointerException
 * naming the first absent id, so an instance exists only when every field is non-null. Nothing is
 * cached or shared between instances; each holds final references into one view tree.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;
import com.grainger.nssm2020.R;

public final class FragmentAccountPasswordManualActivationBinding {
  /**
   * The root must be a LinearLayout, because bind casts to that type before calling the
   * constructor.
   */
  private final @NonNull LinearLayout rootView;
  
  public final @NonNull Button button;
  
  public final @NonNull TextView forgotPasswordTextView;
  
  public final @NonNull LinearLayout formContainer;
  
  public final @NonNull EditText passwordEditText;
  
  public final @NonNull TextInputLayout passwordTextInput;
  
  public final @NonNull ProgressBar progressBar;
  
  private FragmentAccountPasswordManualActivationBinding(@NonNull LinearLayout rootView,
      @NonNull Button button, @NonNull TextView forgotPasswordTextView,
      @NonNull LinearLayout formContainer, @NonNull EditText passwordEditText,
      @NonNull TextInputLayout passwordTextInput, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.button = button;
    this.forgotPasswordTextView = forgotPasswordTextView;
    this.formContainer = formContainer;
    this.passwordEditText = passwordEditText;
    this.passwordTextInput = passwordTextInput;
    this.progressBar = progressBar;
  }
  
  /**
   * Alias for getRootView that returns the root as View.
   */
  public final View getRoot() {
    return getRootView();
  }
  
  public final @NonNull LinearLayout getRootView() {
    return rootView;
  }
  
  @NonNull
  public static FragmentAccountPasswordManualActivationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment; the resulting root is detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }
  
  @NonNull
  public static FragmentAccountPasswordManualActivationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so the returned view is the layout root itself;
    // parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_account_password_manual_activation, parent, false);
    // Attaching is done here by hand, which throws NullPointerException if attachToParent is true
    // and parent is null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
  
  @NonNull
  public static FragmentAccountPasswordManualActivationBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its id.
    int id;
    // Any break leaves this labelled block and skips the return, falling through to the error path
    // below with id set to the missing view's id.
    missingId: {
      id = R.id.button;
      Button button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = R.id.forgotPasswordTextView;
      TextView forgotPasswordTextView = rootView.findViewById(id);
      if (forgotPasswordTextView == null) {
        break missingId;
      }

      id = R.id.formContainer;
      LinearLayout formContainer = rootView.findViewById(id);
      if (formContainer == null) {
        break missingId;
      }

      id = R.id.passwordEditText;
      EditText passwordEditText = rootView.findViewById(id);
      if (passwordEditText == null) {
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

      // All six lookups succeeded, so every constructor argument is non-null.
      return new FragmentAccountPasswordManualActivationBinding((LinearLayout) rootView, button,
          forgotPasswordTextView, formContainer, passwordEditText, passwordTextInput, progressBar);
    }
    // For instance, a missing passwordTextInput leaves id at that value, and getResourceName turns
    // it into a name of the form package:id/passwordTextInput for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
