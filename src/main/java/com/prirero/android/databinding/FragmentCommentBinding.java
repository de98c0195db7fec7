/*
 * Binds a comment form layout with a ScrollView root to typed fields. The form has a send button,
 * an input field, an error text, labels for who is being replied to, and an anonymous toggle with
 * its label. The inflate overloads create the layout and pass its root to bind. bind looks up
 * eight children in a fixed order and creates the instance only once every lookup gives a view.
 * The first lookup that yields null ends binding with a NullPointerException naming that resource.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.grainger.nssm2020.R;

import android.widget.ToggleButton;
import o.ViewFinder;

public final class FragmentCommentBinding {
  /**
   * The ScrollView root is reachable only through getRoot; none of the public fields refers to it.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button buttonSendQuestion;

  @NonNull
  public final EditText editQuestion;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final TextView labelTo;

  @NonNull
  public final TextView replier;

  @NonNull
  public final LinearLayout replierContainer;

  @NonNull
  public final TextView textAnonymous;

  @NonNull
  public final ToggleButton toggleAnonymous;

  private FragmentCommentBinding(@NonNull ScrollView rootView, @NonNull Button buttonSendQuestion,
      @NonNull EditText editQuestion, @NonNull TextView errorMessage, @NonNull TextView labelTo,
      @NonNull TextView replier, @NonNull LinearLayout replierContainer,
      @NonNull TextView textAnonymous, @NonNull ToggleButton toggleAnonymous) {
    this.rootView = rootView;
    this.buttonSendQuestion = buttonSendQuestion;
    this.editQuestion = editQuestion;
    this.errorMessage = errorMessage;
    this.labelTo = labelTo;
    this.replier = replier;
    this.replierContainer = replierContainer;
    this.textAnonymous = textAnonymous;
    this.toggleAnonymous = toggleAnonymous;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; because attachToRoot is false, the
    // call returns the form's own root for bind. Attaching happens below, only on request, and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups here go through ViewFinder rather than ViewBindings. Binding relies only on the
      // result being either a view of the expected type or null, and null is treated as a missing
      // view.
      id = R.id.button_send_question;
      Button buttonSendQuestion = ViewFinder.findChildViewById(rootView, id);
      if (buttonSendQuestion == null) {
        break missingId;
      }

      id = R.id.edit_question;
      EditText editQuestion = ViewFinder.findChildViewById(rootView, id);
      if (editQuestion == null) {
        break missingId;
      }

      id = R.id.error_message;
      TextView errorMessage = ViewFinder.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      // labelTo, replier and replierContainer are all required, so a layout without the reply
      // section cannot be bound even when no reply target is shown.
      id = R.id.label_to;
      TextView labelTo = ViewFinder.findChildViewById(rootView, id);
      if (labelTo == null) {
        break missingId;
      }

      id = R.id.replier;
      TextView replier = ViewFinder.findChildViewById(rootView, id);
      if (replier == null) {
        break missingId;
      }

      id = R.id.replier_container;
      LinearLayout replierContainer = ViewFinder.findChildViewById(rootView, id);
      if (replierContainer == null) {
        break missingId;
      }

      id = R.id.text_anonymous;
      TextView textAnonymous = ViewFinder.findChildViewById(rootView, id);
      if (textAnonymous == null) {
        break missingId;
      }

      // The last lookup. If toggle_anonymous is absent, every earlier view was found, and the
      // message names toggle_anonymous.
      id = R.id.toggle_anonymous;
      ToggleButton toggleAnonymous = ViewFinder.findChildViewById(rootView, id);
      if (toggleAnonymous == null) {
        break missingId;
      }

      // All eight lookups passed. Casting the root can still fail with a ClassCastException if the
      // layout's root is not a ScrollView.
      return new FragmentCommentBinding((ScrollView) rootView, buttonSendQuestion, editQuestion,
          errorMessage, labelTo, replier, replierContainer, textAnonymous, toggleAnonymous);
    }
    // id holds the first failed lookup in the order above. For example, if both edit_question and
    // error_message are missing, the message names edit_question.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
