/*
 * Binds the layout `fragment_account_recover_password` to typed fields: a button, title and
 * description text, an email input, header and form containers, and a progress bar. Both inflate
 * overloads create the view tree from that resource and delegate to bind. bind looks up seven
 * children by id in a fixed order, so when several are missing only the first in that order is
 * reported. A returned binding therefore holds only non-null, final view references and has no
 * other state.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;
import com.grainger.nssm2020.R;

public final class FragmentAccountRecoverPasswordBinding {
  /**
   * Typed as LinearLayout because bind casts the given root to that class; any other root class
   * fails there with ClassCastException.
   */
  private final @NonNull LinearLayout rootView;
  
  public final @NonNull Button button;
  
  public final @NonNull TextView descriptionTextView;
  
  public final @NonNull TextInputLayout emailTextInput;
  
  public final @NonNull LinearLayout formContainer;
  
  public final @NonNull LinearLayout headerContainer;
  
  public final @NonNull ProgressBar progressBar;
  
  public final @NonNull TextView titleTextView;
  
  private FragmentAccountRecoverPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull Button button, @NonNull TextView descriptionTextView,
      @NonNull TextInputLayout emailTextInput, @NonNull LinearLayout formContainer,
      @NonNull LinearLayout headerContainer, @NonNull ProgressBar progressBar,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.button = button;
    this.descriptionTextView = descriptionTextView;
    this.emailTextInput = emailTextInput;
    this.formContainer = formContainer;
    this.headerContainer = headerContainer;
    this.progressBar = progressBar;
    this.titleTextView = titleTextView;
  }
  
  /**
   * Returns the root from getRootView, typed as View.
   */
  public final View getRoot() {
    return getRootView();
  }
  
  public final @NonNull LinearLayout getRootView() {
    return rootView;
  }
  
  @NonNull
  public static FragmentAccountRecoverPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // The inflated root is left detached and without layout params from a parent.
    return inflate(inflater, null, false);
  }
  
  @NonNull
  public static FragmentAccountRecoverPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view, so it returns the layout root that bind expects, not
    // the parent.
    View root = inflater.inflate(R.layout.fragment_account_recover_password, parent, false);
    // This manual attach needs a non-null parent whenever attachToParent is true; a null parent
    // makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
  
  @NonNull
  public static FragmentAccountRecoverPasswordBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its id.
    int id;
    // The block is labelled so that each failed lookup can break straight to the error path while
    // id still names the view that was not found.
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

      id = R.id.emailTextInput;
      TextInputLayout emailTextInput = rootView.findViewById(id);
      if (emailTextInput == null) {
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

      // Arguments follow constructor order, so headerContainer comes before progressBar and
      // titleTextView last; swapping two same-typed arguments would still compile.
      return new FragmentAccountRecoverPasswordBinding((LinearLayout) rootView, button,
          descriptionTextView, emailTextInput, formContainer, headerContainer, progressBar,
          titleTextView);
    }
    // For example, if the root has button and descriptionTextView but no emailTextInput, id is
    // still the emailTextInput id here and the message ends with a name such as
    // package:id/emailTextInput.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
