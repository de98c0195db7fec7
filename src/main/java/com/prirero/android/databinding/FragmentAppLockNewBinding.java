/*
 * Binds R.layout.fragment_app_lock_new, a lock screen with two password entries, password and
 * passwordConfirm, each with its own TextInputLayout, plus a title, a description and a content
 * container. inflate produces the tree and bind resolves fourteen required descendants in field
 * order, inserting the root itself as coordinator. Every public field is set once by the private
 * constructor, which only bind calls, so an instance exists only when all fourteen views were
 * found. Otherwise bind throws a NullPointerException naming the first missing ID.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;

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

  public final TextInputEditText password;

  public final TextInputEditText passwordConfirm;

  public final TextInputLayout passwordConfirmTextInputLayout;

  public final TextInputLayout passwordTextInputLayout;

  public final RelativeLayout top;

  /**
   * Same object as getRootLayout, widened to View.
   */
  public final View getRoot() {
    return getRootLayout();
  }

  /**
   * Many parameters share a type: four View, two TextInputEditText, two TextInputLayout, two TextView,
   * two RelativeLayout. A swapped argument still compiles but binds the wrong view.
   */
  private FragmentAppLockNewBinding(FrameLayout rootView, View blink, RelativeLayout bottom,
      LinearLayout contentLayout, FrameLayout coordinator, View dial, View dialBackground,
      View knob, FrameLayout lockCircle, TextView lockDescription, TextView lockTitle,
      TextInputEditText password, TextInputEditText passwordConfirm,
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

  public final FrameLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static FragmentAppLockNewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root has no layout parameters from a container and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppLockNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout resource of this binding
    View root = inflater.inflate(R.layout.fragment_app_lock_new, parent, false);
    // The inflater never attaches; this branch does. A true flag with a null parent makes addView
    // throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppLockNewBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so the code after the block knows which ID failed.
    int id;
    missingId: {
      id = R.id.blink;
      View blink = ViewBindings.findChildViewById(rootView, R.id.blink);
      if (blink == null) {
        break missingId;
      }

      id = R.id.bottom;
      RelativeLayout bottom = ViewBindings.findChildViewById(rootView, R.id.bottom);
      if (bottom == null) {
        break missingId;
      }

      // Four fields map to underscored IDs: content_layout here, then lock_description, lock_title
      // and password_confirm. The other lookups use IDs spelled exactly like their fields.
      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, R.id.content_layout);
      if (contentLayout == null) {
        break missingId;
      }

      // coordinator is the root itself, not a lookup. The cast runs after blink, bottom and
      // content_layout are found, so a root that is not a FrameLayout fails here with
      // ClassCastException instead of the missing-view message.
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

      id = R.id.lock_description;
      TextView lockDescription = ViewBindings.findChildViewById(rootView, R.id.lock_description);
      if (lockDescription == null) {
        break missingId;
      }

      id = R.id.lock_title;
      TextView lockTitle = ViewBindings.findChildViewById(rootView, R.id.lock_title);
      if (lockTitle == null) {
        break missingId;
      }

      id = R.id.password;
      TextInputEditText password = ViewBindings.findChildViewById(rootView, R.id.password);
      if (password == null) {
        break missingId;
      }

      id = R.id.password_confirm;
      // The confirmation field and its input layout are required like every other view here. A
      // layout that omits the confirmation row cannot be bound by this class.
      TextInputEditText passwordConfirm = ViewBindings.findChildViewById(rootView, R.id.password_confirm);
      if (passwordConfirm == null) {
        break missingId;
      }

      id = R.id.passwordConfirmTextInputLayout;
      TextInputLayout passwordConfirmTextInputLayout = ViewBindings.findChildViewById(rootView, R.id.passwordConfirmTextInputLayout);
      if (passwordConfirmTextInputLayout == null) {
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

      // Arguments follow the constructor's parameter order, which is the lookup order with
      // coordinator inserted after contentLayout and the root cast again as the first argument.
      return new FragmentAppLockNewBinding((FrameLayout) rootView, blink, bottom, contentLayout,
          coordinator, dial, dialBackground, knob, lockCircle, lockDescription, lockTitle, password,
          passwordConfirm, passwordConfirmTextInputLayout, passwordTextInputLayout, top);
    }
    // Example: a layout missing R.id.password_confirm passes the first ten lookups, stops at the
    // eleventh, and reports the resource name of password_confirm. passwordConfirmTextInputLayout,
    // passwordTextInputLayout and top are left unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
