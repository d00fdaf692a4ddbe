/*
 * Holds typed references to the views of the enhanced dialog layout, whose root is a
 * CoordinatorLayout holding a header card, a scrolling content area, text views, images and a
 * close button. inflate builds the tree from the layout resource and passes its root to bind. bind
 * checks each required child by id and either builds the holder or throws naming the first absent
 * id. The root itself is bound twice, as the private rootView and as fgEnhancedContainer.
 */
package com.zenterel.sharedcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zenterel.sharedcomponents.R;

public final class DialogEnhancedFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot and typed as CoordinatorLayout, so callers get that type without a cast.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView fgEnhancedCloseBt;

  /**
   * Set by casting the root, not by an id lookup, so it is the same object as rootView.
   */
  @NonNull
  public final CoordinatorLayout fgEnhancedContainer;

  @NonNull
  public final ConstraintLayout fgEnhancedContentLayout;

  @NonNull
  public final TextView fgEnhancedDescriptionFirst;

  @NonNull
  public final TextView fgEnhancedEnhanceTv;

  /**
   * The header card and fgEnhancedHeaderLayout are each looked up from the root, not from one
   * another; each lookup searches the whole subtree below the root, so nesting depth does not
   * matter.
   */
  @NonNull
  public final MaterialCardView fgEnhancedHeader;

  @NonNull
  public final ConstraintLayout fgEnhancedHeaderLayout;

  @NonNull
  public final ImageView fgEnhancedIvJt;

  @NonNull
  public final ImageView fgEnhancedIvSchool;

  @NonNull
  public final NestedScrollView fgEnhancedSv;

  @NonNull
  public final TextView fgEnhancedTitle;

  private DialogEnhancedFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView fgEnhancedCloseBt, @NonNull CoordinatorLayout fgEnhancedContainer,
      @NonNull ConstraintLayout fgEnhancedContentLayout,
      @NonNull TextView fgEnhancedDescriptionFirst, @NonNull TextView fgEnhancedEnhanceTv,
      @NonNull MaterialCardView fgEnhancedHeader,
      @NonNull ConstraintLayout fgEnhancedHeaderLayout, @NonNull ImageView fgEnhancedIvJt,
      @NonNull ImageView fgEnhancedIvSchool, @NonNull NestedScrollView fgEnhancedSv,
      @NonNull TextView fgEnhancedTitle) {
    this.rootView = rootView;
    this.fgEnhancedCloseBt = fgEnhancedCloseBt;
    this.fgEnhancedContainer = fgEnhancedContainer;
    this.fgEnhancedContentLayout = fgEnhancedContentLayout;
    this.fgEnhancedDescriptionFirst = fgEnhancedDescriptionFirst;
    this.fgEnhancedEnhanceTv = fgEnhancedEnhanceTv;
    this.fgEnhancedHeader = fgEnhancedHeader;
    this.fgEnhancedHeaderLayout = fgEnhancedHeaderLayout;
    this.fgEnhancedIvJt = fgEnhancedIvJt;
    this.fgEnhancedIvSchool = fgEnhancedIvSchool;
    this.fgEnhancedSv = fgEnhancedSv;
    this.fgEnhancedTitle = fgEnhancedTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * The inflated root is left unattached with no parent layout parameters; the caller places it,
   * for example as a dialog's content.
   */
  @NonNull
  public static DialogEnhancedFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEnhancedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so inflate returns the CoordinatorLayout root rather than the
    // parent, which only supplies layout parameters.
    View root = inflater.inflate(R.layout.dialog_enhanced_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEnhancedFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so a break leaves it on the missing view. The close button
    // is checked first and the title last: with both missing, the message names the close button.
    missingId: {
      id = R.id.fg_enhanced_close_bt;
      ImageView fgEnhancedCloseBt = ViewBindings.findChildViewById(rootView, id);
      if (fgEnhancedCloseBt == null) {
        break missingId;
      }

      // The cast runs after the close-button lookup. If that button is missing, the
      // NullPointerException comes first; otherwise a root that is not a CoordinatorLayout throws
      // ClassCastException here.
      CoordinatorLayout fgEnhancedContainer = (CoordinatorLayout) rootView;

      id = R.id.fg_enhanced_content_layout;
      ConstraintLayout fgEnhancedContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (fgEnhancedContentLayout == null) {
        break missingId;
      }

      id = R.id.fg_enhanced_description_first;
      TextView fgEnhancedDescriptionFirst = ViewBindings.findChildViewById(rootView, id);
      if (fgEnhancedDescriptionFirst == null) {
        break missingId;
      }

      id = R.id.fg_enhanced_enhance_tv;
      TextView fgEnhancedEnhanceTv = ViewBindings.findChildViewById(rootView, id);
      if (fgEnhancedEnhanceTv == null) {
        break missingId;
      }

      id = R.id.fg_enhanced_header;
      MaterialCardView fgEnhancedHeader = ViewBindings.findChildViewById(rootView, id);
      if (fgEnhancedHeader == null) {
        break missingId;
      }

      id = R.id.fg_enhanced_header_layout;
      ConstraintLayout fgEnhancedHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (fgEnhancedHeaderLayout == null) {
        break missingId;
      }

      id = R.id.fg_enhanced_iv_jt;
      ImageView fgEnhancedIvJt = ViewBindings.findChildViewById(rootView, id);
      if (fgEnhancedIvJt == null) {
        break missingId;
      }

      id = R.id.fg_enhanced_iv_school;
      ImageView fgEnhancedIvSchool = ViewBindings.findChildViewById(rootView, id);
      if (fgEnhancedIvSchool == null) {
        break missingId;
      }

      id = R.id.fg_enhanced_sv;
      NestedScrollView fgEnhancedSv = ViewBindings.findChildViewById(rootView, id);
      if (fgEnhancedSv == null) {
        break missingId;
      }

      // A missing title is only reported once all nine earlier lookups have succeeded.
      id = R.id.fg_enhanced_title;
      TextView fgEnhancedTitle = ViewBindings.findChildViewById(rootView, id);
      if (fgEnhancedTitle == null) {
        break missingId;
      }

      // rootView is cast again and passed both as the root and as fgEnhancedContainer, so both
      // refer to one view.
      return new DialogEnhancedFragmentBinding((CoordinatorLayout) rootView, fgEnhancedCloseBt,
          fgEnhancedContainer, fgEnhancedContentLayout, fgEnhancedDescriptionFirst,
          fgEnhancedEnhanceTv, fgEnhancedHeader, fgEnhancedHeaderLayout, fgEnhancedIvJt,
          fgEnhancedIvSchool, fgEnhancedSv, fgEnhancedTitle);
    }
    // Only a break reaches here; getResourceName gives the full name of the id, and throws
    // Resources.NotFoundException if these resources lack it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
