/*
 * Binds the fragment_shortlist_more_info layout, six text views and two image views under a
 * ConstraintLayout root, to final fields of one holder. The inflate overloads create the tree and
 * end in bind, and bind can also take a tree that was inflated elsewhere. bind checks each
 * required view in a fixed order. It either returns the filled holder or throws a
 * NullPointerException naming the first absent id, so a returned holder has no null view field.
 * getRoot hands back the root that bind received.
 */
package com.zenterel.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenterel.home.R;

public final class FragmentShortlistMoreInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fgSignUpOnBoardShortListMoreInfoTvSection1Sentence1;

  @NonNull
  public final TextView fgSignUpOnBoardShortListMoreInfoTvSection1Sentence2;

  @NonNull
  public final TextView fgSignUpOnBoardShortListMoreInfoTvSection1Tittle;

  @NonNull
  public final TextView fgSignUpOnBoardShortListMoreInfoTvSection2Sentence;

  @NonNull
  public final TextView fgSignUpOnBoardShortListMoreInfoTvSection2Tittle;

  @NonNull
  public final TextView fgSignUpOnBoardShortListMoreInfoTvTittle;

  /**
   * Bound to R.id.imageView, while imageView2 is bound to R.id.imageView2; both must be present
   * for bind to succeed.
   */
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView2;

  /**
   * Private, so only bind creates instances, and only after every view argument has been found.
   */
  private FragmentShortlistMoreInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView fgSignUpOnBoardShortListMoreInfoTvSection1Sentence1,
      @NonNull TextView fgSignUpOnBoardShortListMoreInfoTvSection1Sentence2,
      @NonNull TextView fgSignUpOnBoardShortListMoreInfoTvSection1Tittle,
      @NonNull TextView fgSignUpOnBoardShortListMoreInfoTvSection2Sentence,
      @NonNull TextView fgSignUpOnBoardShortListMoreInfoTvSection2Tittle,
      @NonNull TextView fgSignUpOnBoardShortListMoreInfoTvTittle, @NonNull ImageView imageView,
      @NonNull ImageView imageView2) {
    this.rootView = rootView;
    this.fgSignUpOnBoardShortListMoreInfoTvSection1Sentence1 = fgSignUpOnBoardShortListMoreInfoTvSection1Sentence1;
    this.fgSignUpOnBoardShortListMoreInfoTvSection1Sentence2 = fgSignUpOnBoardShortListMoreInfoTvSection1Sentence2;
    this.fgSignUpOnBoardShortListMoreInfoTvSection1Tittle = fgSignUpOnBoardShortListMoreInfoTvSection1Tittle;
    this.fgSignUpOnBoardShortListMoreInfoTvSection2Sentence = fgSignUpOnBoardShortListMoreInfoTvSection2Sentence;
    this.fgSignUpOnBoardShortListMoreInfoTvSection2Tittle = fgSignUpOnBoardShortListMoreInfoTvSection2Tittle;
    this.fgSignUpOnBoardShortListMoreInfoTvTittle = fgSignUpOnBoardShortListMoreInfoTvTittle;
    this.imageView = imageView;
    this.imageView2 = imageView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShortlistMoreInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the result is detached and its root layout parameters are not
    // resolved against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShortlistMoreInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return this layout's root rather than parent, which is what bind must
    // receive. When attachToParent is true, parent must be non-null because addView is then called
    // on it.
    View root = inflater.inflate(R.layout.fragment_shortlist_more_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShortlistMoreInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: if only imageView2 is absent, the seven earlier lookups succeed, id ends as
    // R.id.imageView2, and the exception names that view.
    missingId: {
      id = R.id.fg_sign_up_on_board_short_list_more_info_tv_section1_sentence1;
      TextView fgSignUpOnBoardShortListMoreInfoTvSection1Sentence1 = ViewBindings.findChildViewById(rootView, id);
      if (fgSignUpOnBoardShortListMoreInfoTvSection1Sentence1 == null) {
        break missingId;
      }

      id = R.id.fg_sign_up_on_board_short_list_more_info_tv_section1_sentence2;
      TextView fgSignUpOnBoardShortListMoreInfoTvSection1Sentence2 = ViewBindings.findChildViewById(rootView, id);
      if (fgSignUpOnBoardShortListMoreInfoTvSection1Sentence2 == null) {
        break missingId;
      }

      id = R.id.fg_sign_up_on_board_short_list_more_info_tv_section1_tittle;
      TextView fgSignUpOnBoardShortListMoreInfoTvSection1Tittle = ViewBindings.findChildViewById(rootView, id);
      if (fgSignUpOnBoardShortListMoreInfoTvSection1Tittle == null) {
        break missingId;
      }

      id = R.id.fg_sign_up_on_board_short_list_more_info_tv_section2_sentence;
      TextView fgSignUpOnBoardShortListMoreInfoTvSection2Sentence = ViewBindings.findChildViewById(rootView, id);
      if (fgSignUpOnBoardShortListMoreInfoTvSection2Sentence == null) {
        break missingId;
      }

      id = R.id.fg_sign_up_on_board_short_list_more_info_tv_section2_tittle;
      TextView fgSignUpOnBoardShortListMoreInfoTvSection2Tittle = ViewBindings.findChildViewById(rootView, id);
      if (fgSignUpOnBoardShortListMoreInfoTvSection2Tittle == null) {
        break missingId;
      }

      id = R.id.fg_sign_up_on_board_short_list_more_info_tv_tittle;
      TextView fgSignUpOnBoardShortListMoreInfoTvTittle = ViewBindings.findChildViewById(rootView, id);
      if (fgSignUpOnBoardShortListMoreInfoTvTittle == null) {
        break missingId;
      }

      // The image lookups run after all six text views. So a layout missing both a text view and
      // an image reports the text view.
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      // Runs only when all eight lookups succeeded. A root that is not a ConstraintLayout throws
      // ClassCastException here instead of the missing-view exception.
      return new FragmentShortlistMoreInfoBinding((ConstraintLayout) rootView,
          fgSignUpOnBoardShortListMoreInfoTvSection1Sentence1,
          fgSignUpOnBoardShortListMoreInfoTvSection1Sentence2,
          fgSignUpOnBoardShortListMoreInfoTvSection1Tittle,
          fgSignUpOnBoardShortListMoreInfoTvSection2Sentence,
          fgSignUpOnBoardShortListMoreInfoTvSection2Tittle, fgSignUpOnBoardShortListMoreInfoTvTittle,
          imageView, imageView2);
    }
    // Converts the numeric id held in id into its package:type/name form, so the message says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
