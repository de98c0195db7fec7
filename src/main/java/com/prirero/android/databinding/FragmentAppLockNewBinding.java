package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;
import com.grainger.nssm2020.R;

import o.PasswordInput;
import o.ViewLookup;

/**
 * Holds the views of one inflated app lock layout that has a second password input for
 * confirmation. Every field is non-null once bind returns.
 */
public final class FragmentAppLockNewBinding {
  private final FrameLayout rootView;

  public final View blink;

  public final RelativeLayout bottom;

  public final LinearLayout contentLayout;

  public final FrameLayout coordinator;

  public final View dial;

  public final View dialBackground;

  public final View knob;

  public final FrameLayout lockCircle;

  public final TextView lockDescription;

  public final TextView lockTitle;

  public final PasswordInput password;

  /**
   * Lookups go by id only, so this input and password are told apart solely by
   * R.id.password_confirm and R.id.password.
   */
  public final PasswordInput passwordConfirm;

  public final TextInputLayout passwordConfirmTextInputLayout;

  public final TextInputLayout passwordTextInputLayout;

  public final RelativeLayout top;

  public final View getRoot() {
    return getRootLayout();
  }

  /**
   * Many parameters share a type: four View, two PasswordInput, two TextInputLayout, two TextView,
   * two RelativeLayout. A swapped argument still compiles but binds the wrong view.
   */
  private FragmentAppLockNewBinding(FrameLayout rootView, View blink, RelativeLayout bottom,
      LinearLayout contentLayout, FrameLayout coordinator, View dial, View dialBackground,
      View knob, FrameLayout lockCircle, TextView lockDescription, TextView lockTitle,
      PasswordInput password, PasswordInput passwordConfirm,
      TextInputLayout passwordConfirmTextInputLayout,
      TextInputLayout passwordTextInputLayout, RelativeLayout top) {
    this.rootView = rootView;
    this.blink = blink;
    this.bottom = bottom;
    this.contentLayout = contentLayout;
    this.coordinator = coordinator;
    this.dial = dial;
    this.dialBackground = dialBackground;
    this.knob = knob;
    this.lockCircle = lockCircle;
    this.lockDescription = lockDescription;
    this.lockTitle = lockTitle;
    this.password = password;
    this.passwordConfirm = passwordConfirm;
    this.passwordConfirmTextInputLayout = passwordConfirmTextInputLayout;
    this.passwordTextInputLayout = passwordTextInputLayout;
    this.top = top;
  }

  /**
   * Same object as coordinator.
   */
  public final FrameLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static FragmentAppLockNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppLockNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout resource of this binding
    View root = inflater.inflate(2131624088, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppLockNewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break reports the first missing view. Views
    // after it are not searched.
    missingId: {
      id = R.id.blink;
      View blink = ViewLookup.findRequiredChild(rootView, R.id.blink);
      if (blink == null) {
        break missingId;
      }

      id = R.id.bottom;
      RelativeLayout bottom = ViewLookup.findRequiredChild(rootView, R.id.bottom);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewLookup.findRequiredChild(rootView, R.id.content_layout);
      if (contentLayout == null) {
        break missingId;
      }

      // coordinator is the root itself. A root that is not a FrameLayout fails here with
      // ClassCastException, after blink, bottom and contentLayout have been found.
      FrameLayout coordinator = (FrameLayout) rootView;

      id = R.id.dial;
      View dial = ViewLookup.findRequiredChild(rootView, R.id.dial);
      if (dial == null) {
        break missingId;
      }

      id = R.id.dialBackground;
      View dialBackground = ViewLookup.findRequiredChild(rootView, R.id.dialBackground);
      if (dialBackground == null) {
        break missingId;
      }

      id = R.id.knob;
      View knob = ViewLookup.findRequiredChild(rootView, R.id.knob);
      if (knob == null) {
        break missingId;
      }

      id = R.id.lockCircle;
      FrameLayout lockCircle = ViewLookup.findRequiredChild(rootView, R.id.lockCircle);
      if (lockCircle == null) {
        break missingId;
      }

      id = R.id.lock_description;
      TextView lockDescription = ViewLookup.findRequiredChild(rootView, R.id.lock_description);
      if (lockDescription == null) {
        break missingId;
      }

      id = R.id.lock_title;
      TextView lockTitle = ViewLookup.findRequiredChild(rootView, R.id.lock_title);
      if (lockTitle == null) {
        break missingId;
      }

      id = R.id.password;
      PasswordInput password = ViewLookup.findRequiredChild(rootView, R.id.password);
      if (password == null) {
        break missingId;
      }

      id = R.id.password_confirm;
      PasswordInput passwordConfirm = ViewLookup.findRequiredChild(rootView, R.id.password_confirm);
      if (passwordConfirm == null) {
        break missingId;
      }

      id = R.id.passwordConfirmTextInputLayout;
      TextInputLayout passwordConfirmTextInputLayout = ViewLookup.findRequiredChild(rootView, R.id.passwordConfirmTextInputLayout);
      if (passwordConfirmTextInputLayout == null) {
        break missingId;
      }

      id = R.id.passwordTextInputLayout;
      TextInputLayout passwordTextInputLayout = ViewLookup.findRequiredChild(rootView, R.id.passwordTextInputLayout);
      if (passwordTextInputLayout == null) {
        break missingId;
      }

      id = R.id.top;
      RelativeLayout top = ViewLookup.findRequiredChild(rootView, R.id.top);
      if (top == null) {
        break missingId;
      }

      return new FragmentAppLockNewBinding((FrameLayout) rootView, blink, bottom, contentLayout,
          coordinator, dial, dialBackground, knob, lockCircle, lockDescription, lockTitle, password,
          passwordConfirm, passwordConfirmTextInputLayout, passwordTextInputLayout, top);
    }
    // id still holds the view that was not found. getResourceName turns it into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
