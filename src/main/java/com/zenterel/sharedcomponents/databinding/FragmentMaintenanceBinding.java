/*
 * Holds typed references to the five views of the fragment_maintenance layout, built only through
 * bind once each has been found under the root. The inflate overloads inflate the layout and pass
 * the result to bind, and callers with a root already inflated call bind themselves. If any lookup
 * fails, bind throws a NullPointerException naming the first missing ID in lookup order, so no
 * partly filled instance is ever returned.
 */
package com.zenterel.sharedcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenterel.sharedcomponents.R;

public final class FragmentMaintenanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayoutCompat linearLayoutCompat;

  @NonNull
  public final TextView maintenanceLink;

  @NonNull
  public final TextView maintenanceSubtitle;

  @NonNull
  public final TextView maintenanceTitle;

  private FragmentMaintenanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull LinearLayoutCompat linearLayoutCompat,
      @NonNull TextView maintenanceLink, @NonNull TextView maintenanceSubtitle,
      @NonNull TextView maintenanceTitle) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.linearLayoutCompat = linearLayoutCompat;
    this.maintenanceLink = maintenanceLink;
    this.maintenanceSubtitle = maintenanceSubtitle;
    this.maintenanceTitle = maintenanceTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMaintenanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMaintenanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching still applies the parent's layout params to the
    // root; attaching happens only when attachToParent is set.
    View root = inflater.inflate(R.layout.fragment_maintenance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMaintenanceBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block serves as an early exit: each ID is stored before its lookup, so breaking
    // out leaves id on the first view that is absent.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.linearLayoutCompat;
      LinearLayoutCompat linearLayoutCompat = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCompat == null) {
        break missingId;
      }

      id = R.id.maintenance_link;
      TextView maintenanceLink = ViewBindings.findChildViewById(rootView, id);
      if (maintenanceLink == null) {
        break missingId;
      }

      id = R.id.maintenance_subtitle;
      TextView maintenanceSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (maintenanceSubtitle == null) {
        break missingId;
      }

      id = R.id.maintenance_title;
      TextView maintenanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (maintenanceTitle == null) {
        break missingId;
      }

      // Every child here was looked up and the root is only cast, so a root that isn't a
      // ConstraintLayout fails with ClassCastException at this point, after all children were
      // found.
      return new FragmentMaintenanceBinding((ConstraintLayout) rootView, imageView,
          linearLayoutCompat, maintenanceLink, maintenanceSubtitle, maintenanceTitle);
    }
    // Converts the integer ID into its resource name so the message says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
