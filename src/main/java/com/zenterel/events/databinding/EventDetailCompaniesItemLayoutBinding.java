/*
 * Gives typed access to the companies RecyclerView and the title TextView of
 * event_detail_companies_item_layout, whose root is a MaterialCardView. inflate creates the tree
 * and hands its root to bind. bind checks for each child and fails with the id of the first one it
 * cannot find.
 */
package com.zenterel.events.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zenterel.events.R;

public final class EventDetailCompaniesItemLayoutBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final RecyclerView companiesRv;

  @NonNull
  public final TextView title;

  private EventDetailCompaniesItemLayoutBinding(@NonNull MaterialCardView rootView, @NonNull RecyclerView companiesRv, @NonNull TextView title) {
    this.rootView = rootView;
    this.companiesRv = companiesRv;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static EventDetailCompaniesItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventDetailCompaniesItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding the view afterwards keeps root pointing at the card itself.
    // A true attachToParent with a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.event_detail_companies_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventDetailCompaniesItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, companies_rv then title. The first null breaks out of the
    // block with id still set to that lookup's id.
    missingId: {
      id = R.id.companies_rv;
      RecyclerView companiesRv = ViewBindings.findChildViewById(rootView, id);
      if (companiesRv == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the layout root is a MaterialCardView; any other root type throws
      // ClassCastException here.
      return new EventDetailCompaniesItemLayoutBinding((MaterialCardView) rootView, companiesRv, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
