/*
 * Binds the fragment_message layout, rooted in a ScrollView, to a TextInputEditText and a
 * TextView. inflate creates the tree and passes the root to bind. bind finds both children by id,
 * edit_text_message first, and returns a binding only when both exist.
 */
package com.zenterel.jobdetails.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.zenterel.jobdetails.R;

public final class FragmentMessageBinding implements ViewBinding {
  /**
   * Typed as ScrollView, so getRoot returns a ScrollView instead of the plain View declared by
   * ViewBinding.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextInputEditText editTextMessage;

  @NonNull
  public final TextView messageTextLimit;

  private FragmentMessageBinding(@NonNull ScrollView rootView,
      @NonNull TextInputEditText editTextMessage, @NonNull TextView messageTextLimit) {
    this.rootView = rootView;
    this.editTextMessage = editTextMessage;
    this.messageTextLimit = messageTextLimit;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root stays detached, with no layout params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params; addView attaches when requested and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set for the error message.
    int id;
    // If both views are missing, the message names edit_text_message, the first id checked.
    missingId: {
      id = R.id.edit_text_message;
      TextInputEditText editTextMessage = ViewBindings.findChildViewById(rootView, id);
      if (editTextMessage == null) {
        break missingId;
      }

      id = R.id.message_text_limit;
      TextView messageTextLimit = ViewBindings.findChildViewById(rootView, id);
      if (messageTextLimit == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated top view is not a ScrollView.
      return new FragmentMessageBinding((ScrollView) rootView, editTextMessage, messageTextLimit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
