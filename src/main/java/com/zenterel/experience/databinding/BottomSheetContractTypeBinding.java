/*
 * Binds the bottom_sheet_contract_type layout, whose RelativeLayout root holds an ImageView, a
 * MaterialCardView, a TextView, a RecyclerView and a MainButtonView. Both inflate overloads pass
 * the inflated root to bind. bind finds the five children by id and throws naming the first one
 * missing. linearLayout is not looked up: it holds the RelativeLayout root itself, the object
 * getRoot also returns.
 */
package com.zenterel.experience.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zenterel.experience.R;
import com.zenterel.uicommon.customview.MainButtonView;

public final class BottomSheetContractTypeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final MaterialCardView header;

  /**
   * Same object as getRoot(); bind sets it by casting the root.
   */
  @NonNull
  public final RelativeLayout linearLayout;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView title;

  @NonNull
  public final MainButtonView validateButton;

  /**
   * Private, so instances come only from bind, once every argument is known to be non-null.
   */
  private BottomSheetContractTypeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView close, @NonNull MaterialCardView header,
      @NonNull RelativeLayout linearLayout, @NonNull RecyclerView rv, @NonNull TextView title,
      @NonNull MainButtonView validateButton) {
    this.rootView = rootView;
    this.close = close;
    this.header = header;
    this.linearLayout = linearLayout;
    this.rv = rv;
    this.title = title;
    this.validateButton = validateButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetContractTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; attaching the root is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetContractTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent used only for layout params. The manual addView below keeps
    // bind working on the layout root, not on the parent.
    View root = inflater.inflate(R.layout.bottom_sheet_contract_type, parent, false);
    // parent must be non-null when this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetContractTypeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // id tracks the lookup in progress. If close and header exist but rv does not, the break
    // leaves id on rv, so the message names rv and title and validate_button are never searched.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.header;
      MaterialCardView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // Cast, not a lookup. A root that is not a RelativeLayout throws ClassCastException here,
      // after close and header were found.
      RelativeLayout linearLayout = (RelativeLayout) rootView;

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.validate_button;
      MainButtonView validateButton = ViewBindings.findChildViewById(rootView, id);
      if (validateButton == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded.
      return new BottomSheetContractTypeBinding((RelativeLayout) rootView, close, header,
          linearLayout, rv, title, validateButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
