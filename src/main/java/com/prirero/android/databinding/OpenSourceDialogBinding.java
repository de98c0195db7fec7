/*
 * Binds a dialog layout with a linear-layout root that holds a recycler view for a list of
 * policies, a web view and a toolbar. The inflate overloads inflate the layout and pass the root
 * to bind. bind resolves the list, the web view and the toolbar in that order and returns a
 * binding holding all three, or throws naming the first child not found.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.grainger.nssm2020.R;

import androidx.viewbinding.ViewBindings;

public final class OpenSourceDialogBinding {
  private final LinearLayout rootView;

  /**
   * The list is exposed as a bare RecyclerView; adapters and layout managers are set by whoever
   * uses this binding.
   */
  public final RecyclerView policiesList;

  public final WebView policyWebView;

  public final Toolbar toolbar;

  private OpenSourceDialogBinding(LinearLayout rootView, RecyclerView policiesList,
      WebView policyWebView, Toolbar toolbar) {
    this.rootView = rootView;
    this.policiesList = policiesList;
    this.policyWebView = policyWebView;
    this.toolbar = toolbar;
  }

  public final View getRoot() {
    return getRootView();
  }

  public final LinearLayout getRootView() {
    return rootView;
  }

  public static OpenSourceDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static OpenSourceDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated detached so that addView below runs only when asked for. When
    // attachToParent is true, the parent must not be null.
    View root = inflater.inflate(R.layout.open_source_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OpenSourceDialogBinding bind(View rootView) {
    int id;
    // The lookup order matches the constructor's parameter order: the list first, then the web
    // view, then the toolbar.
    missingId: {
      id = R.id.policiesList;
      RecyclerView policiesList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (policiesList == null) {
        break missingId;
      }
      id = R.id.policyWebView;
      WebView policyWebView = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (policyWebView == null) {
        break missingId;
      }
      id = R.id.toolbar;
      // The cast is to the AndroidX Toolbar, so the layout must declare that class rather than the
      // platform android.widget.Toolbar, or this line throws ClassCastException.
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      return new OpenSourceDialogBinding((LinearLayout) rootView, policiesList, policyWebView, toolbar);
    }
    // The name comes from the root view's resources, so the exception text shows the layout's ID
    // name, not the integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
