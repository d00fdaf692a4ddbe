/*
 * Binds the view_update_cv_explanation layout, an icon ImageView and a text TextView under a
 * ConstraintLayout root. Both inflate overloads end in bind, which finds the two views by id, icon
 * first. It returns a holder of final references, or throws a NullPointerException naming the
 * missing id.
 */
package com.zenterel.resume.databinding;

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

import com.zenterel.resume.R;

public final class ViewUpdateCvExplanationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewUpdateCvExplanationIcon;

  @NonNull
  public final TextView textViewUpdateCvExplanationText;

  private ViewUpdateCvExplanationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewUpdateCvExplanationIcon,
      @NonNull TextView textViewUpdateCvExplanationText) {
    this.rootView = rootView;
    this.imageViewUpdateCvExplanationIcon = imageViewUpdateCvExplanationIcon;
    this.textViewUpdateCvExplanationText = textViewUpdateCvExplanationText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUpdateCvExplanationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not resolved against a container
    // and the view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUpdateCvExplanationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent lends layout params only. Attaching happens below, and attachToParent true then needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.view_update_cv_explanation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUpdateCvExplanationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.imageView_update_cv_explanation_icon;
      // The icon is checked before the text, so when both are missing the message names
      // imageView_update_cv_explanation_icon.
      ImageView imageViewUpdateCvExplanationIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewUpdateCvExplanationIcon == null) {
        break missingId;
      }

      id = R.id.textView_update_cv_explanation_text;
      TextView textViewUpdateCvExplanationText = ViewBindings.findChildViewById(rootView, id);
      if (textViewUpdateCvExplanationText == null) {
        break missingId;
      }

      // The root cast assumes the layout's root is a ConstraintLayout; another type throws
      // ClassCastException here.
      return new ViewUpdateCvExplanationBinding((ConstraintLayout) rootView,
          imageViewUpdateCvExplanationIcon, textViewUpdateCvExplanationText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
