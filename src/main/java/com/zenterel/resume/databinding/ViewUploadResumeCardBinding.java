/*
 * Wraps the view_upload_resume_card layout in an object that holds typed references to its root
 * card and seven required child views. Callers either inflate the layout through one of the two
 * inflate overloads or pass an already inflated view to bind. Both routes end in bind, which
 * resolves every child once and throws if any is absent. The fields are final, so the references
 * stay fixed for the life of the binding and no later access repeats a view lookup.
 */
package com.zenterel.resume.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zenterel.resume.R;

public final class ViewUploadResumeCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final FrameLayout endSection;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final TextView previewButton;

  @NonNull
  public final ImageView redirectionArrow;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Same object as rootView and getRoot(): bind fills it by casting the root rather than
   * searching, because the root carries this ID itself and a child search would not reach it.
   */
  @NonNull
  public final MaterialCardView viewCardCurrentCvItemLayout;

  private ViewUploadResumeCardBinding(@NonNull MaterialCardView rootView,
      @NonNull FrameLayout endSection, @NonNull ImageView icon, @NonNull ProgressBar loader,
      @NonNull TextView previewButton, @NonNull ImageView redirectionArrow,
      @NonNull TextView subtitle, @NonNull TextView title,
      @NonNull MaterialCardView viewCardCurrentCvItemLayout) {
    this.rootView = rootView;
    this.endSection = endSection;
    this.icon = icon;
    this.loader = loader;
    this.previewButton = previewButton;
    this.redirectionArrow = redirectionArrow;
    this.subtitle = subtitle;
    this.title = title;
    this.viewCardCurrentCvItemLayout = viewCardCurrentCvItemLayout;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUploadResumeCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are not turned into layout
    // params until a caller adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUploadResumeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view by hand lets the parent supply layout params while bind
    // still receives the layout root rather than the parent; with attachToParent true the parent
    // must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.view_upload_resume_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUploadResumeCardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block.
    int id;
    missingId: {
      id = R.id.end_section;
      FrameLayout endSection = ViewBindings.findChildViewById(rootView, id);
      if (endSection == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.preview_button;
      TextView previewButton = ViewBindings.findChildViewById(rootView, id);
      if (previewButton == null) {
        break missingId;
      }

      id = R.id.redirection_arrow;
      ImageView redirectionArrow = ViewBindings.findChildViewById(rootView, id);
      if (redirectionArrow == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast comes after all lookups, so a root that is not a MaterialCardView fails with
      // ClassCastException only once every child was found.
      MaterialCardView viewCardCurrentCvItemLayout = (MaterialCardView) rootView;

      return new ViewUploadResumeCardBinding((MaterialCardView) rootView, endSection, icon, loader,
          previewButton, redirectionArrow, subtitle, title, viewCardCurrentCvItemLayout);
    }
    // id still holds the last ID tried, so a missing title gives a name of the form
    // package:id/title; Java requires id to be assigned before every break, so any new lookup must
    // set it first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
