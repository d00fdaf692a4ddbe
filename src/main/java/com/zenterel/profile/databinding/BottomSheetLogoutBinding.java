/*
 * Binds the logout bottom sheet: a button, a message and a title. inflate builds the tree and
 * passes it to bind. bind resolves the three children by id and returns a holder only when every
 * one is found.
 */
package com.zenterel.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenterel.profile.R;

/**
 * Holds the views of R.layout.bottom_sheet_logout. bind looks every field up once and throws when one is missing.
 */
public final class BottomSheetLogoutBinding implements ViewBinding {
  /**
   * Private root behind getRoot. bind casts the incoming view to ConstraintLayout, so a different
   * root type throws a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button bottomSheetLogoutButton;

  @NonNull
  public final TextView bottomSheetLogoutMessage;

  @NonNull
  public final TextView bottomSheetLogoutTitle;

  private BottomSheetLogoutBinding(@NonNull ConstraintLayout rootView, @NonNull Button bottomSheetLogoutButton, @NonNull TextView bottomSheetLogoutMessage, @NonNull TextView bottomSheetLogoutTitle) {
    this.rootView = rootView;
    this.bottomSheetLogoutButton = bottomSheetLogoutButton;
    this.bottomSheetLogoutMessage = bottomSheetLogoutMessage;
    this.bottomSheetLogoutTitle = bottomSheetLogoutTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetLogoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout root, which bind needs. When
    // attaching, the parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.bottom_sheet_logout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetLogoutBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup exits this block with id holding the absent view's id. For example, without
    // the message text the button is found, the second lookup breaks out, and the title is never
    // searched.
    missingId: {
      id = R.id.bottom_sheet_logout_button;
      Button bottomSheetLogoutButton = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetLogoutButton == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_logout_message;
      TextView bottomSheetLogoutMessage = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetLogoutMessage == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_logout_title;
      TextView bottomSheetLogoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetLogoutTitle == null) {
        break missingId;
      }

      return new BottomSheetLogoutBinding((ConstraintLayout) rootView, bottomSheetLogoutButton, bottomSheetLogoutMessage, bottomSheetLogoutTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
