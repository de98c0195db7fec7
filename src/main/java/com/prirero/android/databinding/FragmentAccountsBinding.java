/*
 * Binds the layout `fragment_accounts` to typed fields for a toolbar, an app icon, two
 * LinearLayout containers and two text views. inflate creates the tree from that resource and
 * passes the root to bind, and bind may also be given an already inflated root. Its six ids use
 * underscores, such as `account_toolbar`, and each maps to a camel-case field, such as
 * accountToolbar. bind throws at the first id not found, so a binding exists only with all fields
 * non-null.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.grainger.nssm2020.R;

public final class FragmentAccountsBinding {
  /**
   * Typed only as ViewGroup, so bind's cast accepts any container class as the layout root.
   */
  private final @NonNull ViewGroup rootView;
  
  public final @NonNull Toolbar accountToolbar;
  
  public final @NonNull ImageView appIcon;
  
  public final @NonNull LinearLayout content;
  
  public final @NonNull LinearLayout eventContent;
  
  public final @NonNull TextView installedTitle;
  
  public final @NonNull TextView title;
  
  private FragmentAccountsBinding(@NonNull ViewGroup rootView,
      @NonNull Toolbar accountToolbar, @NonNull ImageView appIcon, @NonNull LinearLayout content,
      @NonNull LinearLayout eventContent, @NonNull TextView installedTitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.accountToolbar = accountToolbar;
    this.appIcon = appIcon;
    this.content = content;
    this.eventContent = eventContent;
    this.installedTitle = installedTitle;
    this.title = title;
  }
  
  /**
   * Returns the root as View by delegating to getRootView.
   */
  public final View getRoot() {
    return getRootView();
  }
  
  public final @NonNull ViewGroup getRootView() {
    return rootView;
  }
  
  @NonNull
  public static FragmentAccountsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
  
  @NonNull
  public static FragmentAccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at this point, so the call returns the layout's own root; parent only
    // contributes layout params.
    View root = inflater.inflate(R.layout.fragment_accounts, parent, false);
    // A true attachToParent with a null parent makes this addView call throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
  
  @NonNull
  public static FragmentAccountsBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its id.
    int id;
    // Each lookup assigns id first, so a break exits this block with id naming the view that was
    // not found.
    missingId: {
      id = R.id.account_toolbar;
      Toolbar accountToolbar = rootView.findViewById(id);
      if (accountToolbar == null) {
        break missingId;
      }

      id = R.id.app_icon;
      ImageView appIcon = rootView.findViewById(id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.event_content;
      LinearLayout eventContent = rootView.findViewById(id);
      if (eventContent == null) {
        break missingId;
      }

      id = R.id.installed_title;
      TextView installedTitle = rootView.findViewById(id);
      if (installedTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // All six lookups succeeded; the cast to ViewGroup needs the layout root to be a container.
      return new FragmentAccountsBinding((ViewGroup) rootView, accountToolbar, appIcon, content,
          eventContent, installedTitle, title);
    }
    // For example, a layout without `installed_title` but with the three views checked before it
    // yields a message ending in a name of the form package:id/installed_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
