/*
 * Binds the fragment_current_cv layout, which nests the view_card_current_cv card as an included
 * layout. bind resolves the fragment's own children by id in order. On reaching the included card,
 * it hands that view to ViewCardCurrentCvBinding.bind, so the card's children are exposed as a
 * nested binding rather than a plain view. Any missing id at either level ends in a
 * NullPointerException naming it, and the outer holder is built only when everything resolved.
 */
package com.zenterel.resume.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zenterel.resume.R;

public final class FragmentCurrentCvBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fgCurrentCvDeleteCvBt;

  @NonNull
  public final TextView fgCurrentCvError;

  /**
   * Holds a nested binding instead of a View; the card view itself is reached through that
   * binding's getRoot.
   */
  @NonNull
  public final ViewCardCurrentCvBinding fgCurrentCvItemLayout;

  @NonNull
  public final TextView fgCurrentCvLoadingDescription;

  @NonNull
  public final MaterialCardView fgCurrentCvLoadingLayout;

  @NonNull
  public final ProgressBar fgCurrentCvLoadingPb;

  @NonNull
  public final Button fgCurrentCvUploadBt;

  private FragmentCurrentCvBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView fgCurrentCvDeleteCvBt, @NonNull TextView fgCurrentCvError,
      @NonNull ViewCardCurrentCvBinding fgCurrentCvItemLayout,
      @NonNull TextView fgCurrentCvLoadingDescription,
      @NonNull MaterialCardView fgCurrentCvLoadingLayout, @NonNull ProgressBar fgCurrentCvLoadingPb,
      @NonNull Button fgCurrentCvUploadBt) {
    this.rootView = rootView;
    this.fgCurrentCvDeleteCvBt = fgCurrentCvDeleteCvBt;
    this.fgCurrentCvError = fgCurrentCvError;
    this.fgCurrentCvItemLayout = fgCurrentCvItemLayout;
    this.fgCurrentCvLoadingDescription = fgCurrentCvLoadingDescription;
    this.fgCurrentCvLoadingLayout = fgCurrentCvLoadingLayout;
    this.fgCurrentCvLoadingPb = fgCurrentCvLoadingPb;
    this.fgCurrentCvUploadBt = fgCurrentCvUploadBt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCurrentCvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCurrentCvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params. Attaching happens below, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_current_cv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCurrentCvBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.fg_current_cv_delete_cv_bt;
      TextView fgCurrentCvDeleteCvBt = ViewBindings.findChildViewById(rootView, id);
      if (fgCurrentCvDeleteCvBt == null) {
        break missingId;
      }

      id = R.id.fg_current_cv_error;
      TextView fgCurrentCvError = ViewBindings.findChildViewById(rootView, id);
      if (fgCurrentCvError == null) {
        break missingId;
      }

      id = R.id.fg_current_cv_item_layout;
      // Typed as plain View because it is passed on to the nested bind, which does its own type
      // checks.
      View fgCurrentCvItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (fgCurrentCvItemLayout == null) {
        break missingId;
      }
      // Runs before the remaining outer lookups, so a missing child inside the card throws from
      // the nested bind, naming the inner view's id, even if later outer views are also missing.
      // The included view must be a MaterialCardView, since the nested bind casts it.
      ViewCardCurrentCvBinding binding_fgCurrentCvItemLayout = ViewCardCurrentCvBinding.bind(fgCurrentCvItemLayout);

      id = R.id.fg_current_cv_loading_description;
      TextView fgCurrentCvLoadingDescription = ViewBindings.findChildViewById(rootView, id);
      if (fgCurrentCvLoadingDescription == null) {
        break missingId;
      }

      id = R.id.fg_current_cv_loading_layout;
      MaterialCardView fgCurrentCvLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (fgCurrentCvLoadingLayout == null) {
        break missingId;
      }

      id = R.id.fg_current_cv_loading_pb;
      ProgressBar fgCurrentCvLoadingPb = ViewBindings.findChildViewById(rootView, id);
      if (fgCurrentCvLoadingPb == null) {
        break missingId;
      }

      id = R.id.fg_current_cv_upload_bt;
      Button fgCurrentCvUploadBt = ViewBindings.findChildViewById(rootView, id);
      if (fgCurrentCvUploadBt == null) {
        break missingId;
      }

      // Built only after all seven lookups and the nested bind succeed; the root cast assumes a
      // ConstraintLayout root.
      return new FragmentCurrentCvBinding((ConstraintLayout) rootView, fgCurrentCvDeleteCvBt,
          fgCurrentCvError, binding_fgCurrentCvItemLayout, fgCurrentCvLoadingDescription,
          fgCurrentCvLoadingLayout, fgCurrentCvLoadingPb, fgCurrentCvUploadBt);
    }
    // id holds the last value set before the break, e.g. fg_current_cv_loading_pb when that
    // progress bar is absent but the earlier views exist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
