/*
 * Binds R.layout.fragment_app_lock. inflate creates the view tree and passes it to bind, which
 * resolves eleven required descendants by ID in a fixed order and keeps them, with the FrameLayout
 * root, in final public fields. The coordinator field is not looked up: it is the root itself,
 * cast to FrameLayout. The private constructor is reached only through bind, so every instance
 * holds non-null references. The first absent ID stops the binding with a NullPointerException
 * that names it.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputLayout;
import com.grainger.nssm2020.R;


public final class FragmentAppLockBinding {
  private final FrameLayout rootView;

  public final TextView alert;

  public final View blink;

  public final RelativeLayout bottom;

  public final FrameLayout coordinator;

  public final View dial;

  public final View dialBackground;

  public final Toolbar headerLayout;

  public final View knob;

  public final FrameLayout lockCircle;

  public final TextInputEditText password;

  public final TextInputLayout passwordTextInputLayout;

  public final RelativeLayout top;

  /**
   * Returns the root as a plain View by delegating to getRootLayout.
   */
  public final View getRoot() {
    return getRootLayout();
  }

  private FragmentAppLockBinding(FrameLayout rootView, TextView alert, View blink,
      RelativeLayout bottom, FrameLayout coordinator, View dial, View dialBackground,
      Toolbar headerLayout, View knob, FrameLayout lockCircle, TextInputEditText password,
      TextInputLayout passwordTextInputLayout, RelativeLayout top) {
    this.rootView = rootView;
    this.alert = alert;
    this.blink = blink;
    this.bottom = bottom;
    this.coordinator = coordinator;
    this.dial = dial;
    this.dialBackground = dialBackground;
    this.headerLayout = headerLayout;
    this.knob = knob;
    this.lockCircle = lockCircle;
    this.password = password;
    this.passwordTextInputLayout = passwordTextInputLayout;
    this.top = top;
  }

  public final FrameLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static FragmentAppLockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout resource of this binding
    View root = inflater.inflate(R.layout.fragment_app_lock, parent, false);
    // The parent only shapes the layout parameters during inflation; the root is attached here
    // instead. Passing true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppLockBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so the error path after the labeled block knows
    // which view to name.
    int id;
    missingId: {
      id = R.id.alert;
      TextView alert = ViewBindings.findChildViewById(rootView, R.id.alert);
      if (alert == null) {
        break missingId;
      }

      id = R.id.blink;
      // blink, dial, dialBackground and knob are typed as plain View, so a view of any class with
      // these IDs satisfies the lookup.
      View blink = ViewBindings.findChildViewById(rootView, R.id.blink);
      if (blink == null) {
        break missingId;
      }

      id = R.id.bottom;
      RelativeLayout bottom = ViewBindings.findChildViewById(rootView, R.id.bottom);
      if (bottom == null) {
        break missingId;
      }

      // No lookup is made for coordinator, so it and rootView always hold the same object. A root
      // that is not a FrameLayout throws ClassCastException here, after alert, blink and bottom
      // have been found.
      FrameLayout coordinator = (FrameLayout) rootView;

      id = R.id.dial;
      View dial = ViewBindings.findChildViewById(rootView, R.id.dial);
      if (dial == null) {
        break missingId;
      }

      id = R.id.dialBackground;
      View dialBackground = ViewBindings.findChildViewById(rootView, R.id.dialBackground);
      if (dialBackground == null) {
        break missingId;
      }

      // The field headerLayout maps to the resource name header_layout. The layout's ID must keep
      // the underscore form for this lookup to succeed.
      id = R.id.header_layout;
      Toolbar headerLayout = ViewBindings.findChildViewById(rootView, R.id.header_layout);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.knob;
      View knob = ViewBindings.findChildViewById(rootView, R.id.knob);
      if (knob == null) {
        break missingId;
      }

      id = R.id.lockCircle;
      FrameLayout lockCircle = ViewBindings.findChildViewById(rootView, R.id.lockCircle);
      if (lockCircle == null) {
        break missingId;
      }

      id = R.id.password;
      // password and passwordTextInputLayout are resolved by separate IDs, so both must be present
      // as descendants of the root for bind to succeed.
      TextInputEditText password = ViewBindings.findChildViewById(rootView, R.id.password);
      if (password == null) {
        break missingId;
      }

      id = R.id.passwordTextInputLayout;
      TextInputLayout passwordTextInputLayout = ViewBindings.findChildViewById(rootView, R.id.passwordTextInputLayout);
      if (passwordTextInputLayout == null) {
        break missingId;
      }

      id = R.id.top;
      RelativeLayout top = ViewBindings.findChildViewById(rootView, R.id.top);
      if (top == null) {
        break missingId;
      }

      return new FragmentAppLockBinding((FrameLayout) rootView, alert, blink, bottom, coordinator,
          dial, dialBackground, headerLayout, knob, lockCircle, password, passwordTextInputLayout,
          top);
    }
    // Example: a layout without R.id.knob stops at the seventh lookup, and the message carries the
    // full resource name of knob. lockCircle, password, passwordTextInputLayout and top are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
