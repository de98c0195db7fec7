/*
 * Turns the fragment_conversation_nav layout into a binding whose fields give typed access to its
 * text field, button container, RecyclerView, spacer and toolbar. Both inflate overloads feed the
 * inflated root into bind, which is also the entry point for a root inflated elsewhere. bind
 * either returns a complete instance or throws, naming the first id it could not find.
 */
package com.prirero.android.databinding;

import android.widget.EditText;
import android.widget.RelativeLayout;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.grainger.nssm2020.R;


/**
 * Binding for a layout rooted at a RelativeLayout. The five child views are looked up once in bind and
 * never reassigned.
 */
public final class FragmentConversationNavBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText actionEditText;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final View marginSpacer;

  @NonNull
  public final LinearLayout toolbar;

  private FragmentConversationNavBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText actionEditText, @NonNull LinearLayout buttonContainer,
      @NonNull RecyclerView list, @NonNull View marginSpacer,
      @NonNull LinearLayout toolbar) {
    this.rootView = rootView;
    this.actionEditText = actionEditText;
    this.buttonContainer = buttonContainer;
    this.list = list;
    this.marginSpacer = marginSpacer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConversationNavBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false leave the root detached, with no layout params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConversationNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens below when attachToParent is
    // true, and that case requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_conversation_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConversationNavBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this labeled block skips the return and falls through to the exception, with
    // id still holding the id whose lookup returned null.
    missingId: {
      id = R.id.action_edit_text;
      EditText actionEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (actionEditText == null) {
        break missingId;
      }

      id = R.id.button_container;
      LinearLayout buttonContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.marginSpacer;
      // The View cast places no type requirement on the spacer. The other four lookups fail with
      // ClassCastException if the view found has the wrong class.
      View marginSpacer = (View) ViewBindings.findChildViewById(rootView, id);
      if (marginSpacer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast runs only after all five children were found, and throws ClassCastException
      // if the top view isn't a RelativeLayout.
      return new FragmentConversationNavBinding((RelativeLayout) rootView, actionEditText,
          buttonContainer, list, marginSpacer, toolbar);
    }
    // The resource name, not the raw integer, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
