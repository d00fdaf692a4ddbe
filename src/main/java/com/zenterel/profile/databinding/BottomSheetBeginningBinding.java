/*
 * Binds the bottom sheet that holds a close image, a list, a title and a save text. inflate builds
 * the view tree and hands it to bind. bind resolves the four children by id and wraps them with
 * the root in one holder, which callers read through its public final fields and getRoot.
 */
package com.zenterel.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenterel.profile.R;

/**
 * Holds the views of R.layout.bottom_sheet_beginning. bind looks every field up once and throws when one is missing.
 */
public final class BottomSheetBeginningBinding implements ViewBinding {
  /**
   * Private root, reached only through getRoot. bind casts the incoming view to ConstraintLayout,
   * so a layout with another root type fails with a ClassCastException rather than with the
   * missing-view error.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bottomSheetBeginningBtClose;

  @NonNull
  public final RecyclerView bottomSheetBeginningRv;

  @NonNull
  public final TextView bottomSheetBeginningTitle;

  @NonNull
  public final TextView bottomSheetBeginningTvSave;

  /**
   * Private, so instances come only from bind after every lookup has succeeded, and no field can
   * be null.
   */
  private BottomSheetBeginningBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bottomSheetBeginningBtClose, @NonNull RecyclerView bottomSheetBeginningRv, @NonNull TextView bottomSheetBeginningTitle, @NonNull TextView bottomSheetBeginningTvSave) {
    this.rootView = rootView;
    this.bottomSheetBeginningBtClose = bottomSheetBeginningBtClose;
    this.bottomSheetBeginningRv = bottomSheetBeginningRv;
    this.bottomSheetBeginningTitle = bottomSheetBeginningTitle;
    this.bottomSheetBeginningTvSave = bottomSheetBeginningTvSave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetBeginningBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached shorthand: no parent supplies layout params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetBeginningBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's own root rather than the
    // parent, which is what bind needs. The parent, when given, only lends layout params, and it
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_beginning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetBeginningBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block with id still holding its own id, which
    // skips the constructor. For example, a layout without the list stops at the second lookup,
    // and the error names bottom_sheet_beginning_rv.
    missingId: {
      id = R.id.bottom_sheet_beginning_bt_close;
      ImageView bottomSheetBeginningBtClose = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetBeginningBtClose == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_beginning_rv;
      RecyclerView bottomSheetBeginningRv = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetBeginningRv == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_beginning_title;
      TextView bottomSheetBeginningTitle = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetBeginningTitle == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_beginning_tv_save;
      TextView bottomSheetBeginningTvSave = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetBeginningTvSave == null) {
        break missingId;
      }

      return new BottomSheetBeginningBinding((ConstraintLayout) rootView, bottomSheetBeginningBtClose, bottomSheetBeginningRv, bottomSheetBeginningTitle, bottomSheetBeginningTvSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
