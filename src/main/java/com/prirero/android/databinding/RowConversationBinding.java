/*
 * Binds row_conversation: a RelativeLayout root with body and time TextViews, a join-video-chat
 * Button and a nested RelativeLayout chat row. inflate builds the tree and passes it to bind. bind
 * resolves the four children by id in a fixed order and either returns a binding holding them all
 * or throws, naming the first id not found.
 */
package com.prirero.android.databinding;

import android.widget.RelativeLayout;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.grainger.nssm2020.R;


public final class RowConversationBinding {
  private final RelativeLayout rootView;

  public final TextView body;

  /**
   * Unlike the container fields in the other row bindings, this one is a separate view found by
   * its chat_row id, not the root itself.
   */
  public final RelativeLayout chatRow;

  public final Button joinVideoChat;

  public final TextView time;

  private RowConversationBinding(RelativeLayout rootView, TextView body,
      RelativeLayout chatRow, Button joinVideoChat, TextView time) {
    this.rootView = rootView;
    this.body = body;
    this.chatRow = chatRow;
    this.joinVideoChat = joinVideoChat;
    this.time = time;
  }

  public View getRoot() {
    return getRoot_2();
  }

  public RelativeLayout getRoot_2() {
    return rootView;
  }

  public static RowConversationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RowConversationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; if a parent is given, it supplies layout params. attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.row_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RowConversationBinding bind(View rootView) {
    // Leaving the block early means the child with the current id is missing.
    int id;
    missingId: {
      id = R.id.body;
      TextView body = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      // Resource ids here use underscores while fields are camelCase. The exception message uses
      // the resource name, for example chat_row, not chatRow.
      id = R.id.chat_row;
      RelativeLayout chatRow = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (chatRow == null) {
        break missingId;
      }

      id = R.id.join_video_chat;
      Button joinVideoChat = (Button) ViewBindings.findChildViewById(rootView, id);
      if (joinVideoChat == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The root is cast unchecked to RelativeLayout. A different root type throws ClassCastException
      // even when all four children were found.
      return new RowConversationBinding((RelativeLayout) rootView, body, chatRow, joinVideoChat, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
