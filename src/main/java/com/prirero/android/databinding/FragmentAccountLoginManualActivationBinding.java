/*
 * Binds the layout `fragment_account_login_manual_activation` to typed fields so callers can reach
 * its button, email input, progress bar and two containers without repeated lookups. Callers get
 * an instance either from an inflate overload, which inflates the layout and passes the root to
 * bind, or by calling bind on a root they have already inflated. bind resolves six children by id
 * and throws at the first one not found, so a returned binding holds only non-null views. The
 * binding keeps no state beyond these final references into the view tree.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;
import com.grainger.nssm2020.R;

public final class FragmentAccountLoginManualActivationBinding {
  /**
   * bind casts the root to LinearLayout, so a layout whose root is another view type fails there
   * with ClassCastException.
   */
  private final @NonNull LinearLayout rootView;
  
  public final @NonNull Button button;
  
  public final @NonNull EditText emailEditText;
  
  public final @NonNull TextInputLayout emailTextInput;
  
  public final @NonNull LinearLayout formContainer;
  
  public final @NonNull ProgressBar progressBar;
  
  public final @NonNull LinearLayout prireRoPolicyContainer;
  
  private FragmentAccountLoginManualActivationBinding(@NonNull LinearLayout rootView,
      @NonNull Button button, @NonNull EditText emailEditText,
      @NonNull TextInputLayout emailTextInput, @NonNull LinearLayout formContainer,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout prireRoPolicyContainer) {
    this.rootView = rootView;
    this.button = button;
    this.emailEditText = emailEditText;
    this.emailTextInput = emailTextInput;
    this.formContainer = formContainer;
    this.progressBar = progressBar;
    this.prireRoPolicyContainer = prireRoPolicyContainer;
  }
  
  /**
   * Returns the same object as getRootView, typed as plain View.
   */
  public final View getRoot() {
    return getRootView();
  }
  
  public final @NonNull LinearLayout getRootView() {
    return rootView;
  }
  
  @NonNull
  public static FragmentAccountLoginManualActivationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is not attached, so the
    // caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }
  
  @NonNull
  public static FragmentAccountLoginManualActivationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets the inflater use parent to build layout params for the root, but
    // the call returns the layout's own root rather than parent, which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_account_login_manual_activation, parent, false);
    // A true attachToParent requires a non-null parent, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
  
  @NonNull
  public static FragmentAccountLoginManualActivationBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.button;
      Button button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = R.id.emailEditText;
      EditText emailEditText = rootView.findViewById(id);
      if (emailEditText == null) {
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

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.prireRoPolicyContainer;
      LinearLayout prireRoPolicyContainer = rootView.findViewById(id);
      if (prireRoPolicyContainer == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view.
      return new FragmentAccountLoginManualActivationBinding((LinearLayout) rootView, button,
          emailEditText, emailTextInput, formContainer, progressBar, prireRoPolicyContainer);
    }
    // id still holds the id that failed to resolve; for example, if formContainer is absent, the
    // message ends with a name of the form package:id/formContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
