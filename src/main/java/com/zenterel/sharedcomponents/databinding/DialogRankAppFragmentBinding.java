/*
 * Gives typed access to the nine views of the dialog_rank_app_fragment layout: a caption, title,
 * image, slider, a row container, and confirm and not-now buttons inside a card. inflate builds
 * the layout from R.layout.dialog_rank_app_fragment and passes the root to bind. bind finds each
 * child by ID and either returns a fully filled binding or throws naming the first view it could
 * not find. No method here sets text, listeners or slider values; callers do that through the
 * public fields after binding.
 */
package com.zenterel.sharedcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.slider.Slider;
import com.zenterel.sharedcomponents.R;

public final class DialogRankAppFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dialogRankAppFgCaption;

  @NonNull
  public final Button dialogRankAppFgConfirmBt;

  @NonNull
  public final ConstraintLayout dialogRankAppFgCsContainer;

  @NonNull
  public final MaterialCardView dialogRankAppFgCvContainer;

  /**
   * bind only checks that this container exists; nothing in this class adds children to it.
   */
  @NonNull
  public final LinearLayout dialogRankAppFgDotLayout;

  @NonNull
  public final ImageView dialogRankAppFgIv;

  @NonNull
  public final Button dialogRankAppFgNotNowBt;

  /**
   * Only its presence is checked here; bind sets no range, step or value on it.
   */
  @NonNull
  public final Slider dialogRankAppFgSlider;

  @NonNull
  public final TextView dialogRankAppFgTitle;

  /**
   * Every argument is already known to be non-null, because bind calls this only after its last
   * lookup succeeds.
   */
  private DialogRankAppFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dialogRankAppFgCaption, @NonNull Button dialogRankAppFgConfirmBt,
      @NonNull ConstraintLayout dialogRankAppFgCsContainer,
      @NonNull MaterialCardView dialogRankAppFgCvContainer,
      @NonNull LinearLayout dialogRankAppFgDotLayout, @NonNull ImageView dialogRankAppFgIv,
      @NonNull Button dialogRankAppFgNotNowBt, @NonNull Slider dialogRankAppFgSlider,
      @NonNull TextView dialogRankAppFgTitle) {
    this.rootView = rootView;
    this.dialogRankAppFgCaption = dialogRankAppFgCaption;
    this.dialogRankAppFgConfirmBt = dialogRankAppFgConfirmBt;
    this.dialogRankAppFgCsContainer = dialogRankAppFgCsContainer;
    this.dialogRankAppFgCvContainer = dialogRankAppFgCvContainer;
    this.dialogRankAppFgDotLayout = dialogRankAppFgDotLayout;
    this.dialogRankAppFgIv = dialogRankAppFgIv;
    this.dialogRankAppFgNotNowBt = dialogRankAppFgNotNowBt;
    this.dialogRankAppFgSlider = dialogRankAppFgSlider;
    this.dialogRankAppFgTitle = dialogRankAppFgTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRankAppFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling the three-argument form with a null parent and false, so the root gets
    // no parent LayoutParams and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRankAppFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only to build LayoutParams during inflation; it receives the
    // root only through the addView below, which needs a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.dialog_rank_app_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRankAppFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in name order from caption to title, and the first null jumps straight past
    // the return to the error path. If only the slider is missing, for instance, the seven views
    // before it are found, id holds R.id.dialog_rank_app_fg_slider at the break, and the title is
    // never searched.
    missingId: {
      // If the layout has a view with this ID but of a class other than TextView, the assignment
      // throws ClassCastException rather than reaching the missing-view message.
      id = R.id.dialog_rank_app_fg_caption;
      TextView dialogRankAppFgCaption = ViewBindings.findChildViewById(rootView, id);
      if (dialogRankAppFgCaption == null) {
        break missingId;
      }

      id = R.id.dialog_rank_app_fg_confirm_bt;
      Button dialogRankAppFgConfirmBt = ViewBindings.findChildViewById(rootView, id);
      if (dialogRankAppFgConfirmBt == null) {
        break missingId;
      }

      id = R.id.dialog_rank_app_fg_cs_container;
      ConstraintLayout dialogRankAppFgCsContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogRankAppFgCsContainer == null) {
        break missingId;
      }

      id = R.id.dialog_rank_app_fg_cv_container;
      MaterialCardView dialogRankAppFgCvContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogRankAppFgCvContainer == null) {
        break missingId;
      }

      id = R.id.dialog_rank_app_fg_dot_layout;
      LinearLayout dialogRankAppFgDotLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogRankAppFgDotLayout == null) {
        break missingId;
      }

      id = R.id.dialog_rank_app_fg_iv;
      ImageView dialogRankAppFgIv = ViewBindings.findChildViewById(rootView, id);
      if (dialogRankAppFgIv == null) {
        break missingId;
      }

      id = R.id.dialog_rank_app_fg_not_now_bt;
      Button dialogRankAppFgNotNowBt = ViewBindings.findChildViewById(rootView, id);
      if (dialogRankAppFgNotNowBt == null) {
        break missingId;
      }

      id = R.id.dialog_rank_app_fg_slider;
      Slider dialogRankAppFgSlider = ViewBindings.findChildViewById(rootView, id);
      if (dialogRankAppFgSlider == null) {
        break missingId;
      }

      id = R.id.dialog_rank_app_fg_title;
      TextView dialogRankAppFgTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogRankAppFgTitle == null) {
        break missingId;
      }

      // The root cast expects a ConstraintLayout; a different root class throws ClassCastException
      // here, even though every child was found.
      return new DialogRankAppFragmentBinding((ConstraintLayout) rootView, dialogRankAppFgCaption,
          dialogRankAppFgConfirmBt, dialogRankAppFgCsContainer, dialogRankAppFgCvContainer,
          dialogRankAppFgDotLayout, dialogRankAppFgIv, dialogRankAppFgNotNowBt, dialogRankAppFgSlider,
          dialogRankAppFgTitle);
    }
    // Reports the ID left over from the failed step, in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
