/*
 * Binds the language bottom sheet: back and erase images, a FixedKeyboardEditText and a list.
 * inflate builds the tree and passes it to bind. bind resolves the four children by id and returns
 * a holder only when all four exist.
 */
package com.zenterel.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenterel.profile.R;
import com.zenterel.uicommon.FixedKeyboardEditText;

/**
 * Holds the views of R.layout.bottom_sheet_language. bind looks every field up once and throws when one is missing.
 */
public final class BottomSheetLanguageBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot. bind casts the incoming view to ConstraintLayout, so
   * another root type fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bottomSheetBtBack;

  @NonNull
  public final ImageView bottomSheetBtErase;

  @NonNull
  public final FixedKeyboardEditText bottomSheetEtLanguage;

  @NonNull
  public final RecyclerView bottomSheetRvLanguage;

  private BottomSheetLanguageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bottomSheetBtBack, @NonNull ImageView bottomSheetBtErase, @NonNull FixedKeyboardEditText bottomSheetEtLanguage, @NonNull RecyclerView bottomSheetRvLanguage) {
    this.rootView = rootView;
    this.bottomSheetBtBack = bottomSheetBtBack;
    this.bottomSheetBtErase = bottomSheetBtErase;
    this.bottomSheetEtLanguage = bottomSheetEtLanguage;
    this.bottomSheetRvLanguage = bottomSheetRvLanguage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent: no layout params are borrowed, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetLanguageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps the returned view the layout root rather than the parent. The manual addView
    // that follows requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetLanguageBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out with id left at its value, skipping the rest. For example, a
    // layout without the erase image stops at the second lookup, so the edit text and the list are
    // never searched.
    missingId: {
      id = R.id.bottom_sheet_bt_back;
      ImageView bottomSheetBtBack = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetBtBack == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_bt_erase;
      ImageView bottomSheetBtErase = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetBtErase == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_et_language;
      FixedKeyboardEditText bottomSheetEtLanguage = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetEtLanguage == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_rv_language;
      RecyclerView bottomSheetRvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetRvLanguage == null) {
        break missingId;
      }

      return new BottomSheetLanguageBinding((ConstraintLayout) rootView, bottomSheetBtBack, bottomSheetBtErase, bottomSheetEtLanguage, bottomSheetRvLanguage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
