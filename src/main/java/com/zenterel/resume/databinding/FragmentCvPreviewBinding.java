/*
 * Binds the fragment_cv_preview layout: an image view, a loading progress bar, and previous/next
 * buttons inside their own ConstraintLayout container. Inflation ends in bind, which resolves the
 * five children by id in a fixed order. It returns a holder of final references, or throws a
 * NullPointerException naming the first missing id. The button container and its buttons are found
 * independently, each searched from the root.
 */
package com.zenterel.resume.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenterel.resume.R;

public final class FragmentCvPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested ConstraintLayout, distinct from the root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout fgCvPreviewBtLayout;

  @NonNull
  public final Button fgCvPreviewBtNext;

  @NonNull
  public final Button fgCvPreviewBtPrevious;

  @NonNull
  public final ImageView fgCvPreviewIv;

  @NonNull
  public final ContentLoadingProgressBar fgCvPreviewPb;

  private FragmentCvPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout fgCvPreviewBtLayout, @NonNull Button fgCvPreviewBtNext,
      @NonNull Button fgCvPreviewBtPrevious, @NonNull ImageView fgCvPreviewIv,
      @NonNull ContentLoadingProgressBar fgCvPreviewPb) {
    this.rootView = rootView;
    this.fgCvPreviewBtLayout = fgCvPreviewBtLayout;
    this.fgCvPreviewBtNext = fgCvPreviewBtNext;
    this.fgCvPreviewBtPrevious = fgCvPreviewBtPrevious;
    this.fgCvPreviewIv = fgCvPreviewIv;
    this.fgCvPreviewPb = fgCvPreviewPb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root's own layout params are not resolved against a container.
   */
  @NonNull
  public static FragmentCvPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCvPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; the addView below attaches only on request, and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_cv_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCvPreviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.fg_cv_preview_bt_layout;
      // Looked up first, so a layout missing the whole button group reports
      // fg_cv_preview_bt_layout rather than one of its buttons.
      ConstraintLayout fgCvPreviewBtLayout = ViewBindings.findChildViewById(rootView, id);
      if (fgCvPreviewBtLayout == null) {
        break missingId;
      }

      id = R.id.fg_cv_preview_bt_next;
      Button fgCvPreviewBtNext = ViewBindings.findChildViewById(rootView, id);
      if (fgCvPreviewBtNext == null) {
        break missingId;
      }

      id = R.id.fg_cv_preview_bt_previous;
      Button fgCvPreviewBtPrevious = ViewBindings.findChildViewById(rootView, id);
      if (fgCvPreviewBtPrevious == null) {
        break missingId;
      }

      id = R.id.fg_cv_preview_iv;
      ImageView fgCvPreviewIv = ViewBindings.findChildViewById(rootView, id);
      if (fgCvPreviewIv == null) {
        break missingId;
      }

      id = R.id.fg_cv_preview_pb;
      // Bound by its own type, so an ordinary ProgressBar with this id would fail the cast with
      // ClassCastException instead of reaching the null check.
      ContentLoadingProgressBar fgCvPreviewPb = ViewBindings.findChildViewById(rootView, id);
      if (fgCvPreviewPb == null) {
        break missingId;
      }

      return new FragmentCvPreviewBinding((ConstraintLayout) rootView, fgCvPreviewBtLayout,
          fgCvPreviewBtNext, fgCvPreviewBtPrevious, fgCvPreviewIv, fgCvPreviewPb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
