/*
 * Binds the saved criteria card item, whose MaterialCardView root is also exposed as
 * viewCardSaveCriteriaLayout. inflate builds R.layout.item_card_save_criteria and hands it to
 * bind. bind looks up the three TextViews and the ImageView by id in field order and casts the
 * root between the third and fourth lookups. It then either builds the binding or throws for the
 * first missing view. Passing a parent to inflate with attachToParent false gives the card layout
 * params from that parent without adding it.
 */
package com.zenterel.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zenterel.search.R;

public final class ItemCardSaveCriteriaBinding implements ViewBinding {
  /**
   * Root of the item tree, returned by getRoot and shared with viewCardSaveCriteriaLayout.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView viewCardSaveCriteriaBt;

  @NonNull
  public final TextView viewCardSaveCriteriaDescription;

  @NonNull
  public final ImageView viewCardSaveCriteriaIv;

  /**
   * Not found by id: bind stores the cast root here, since the child lookup never examines the
   * root itself.
   */
  @NonNull
  public final MaterialCardView viewCardSaveCriteriaLayout;

  @NonNull
  public final TextView viewCardSaveCriteriaTitle;

  /**
   * Called only from bind, once all four lookups have succeeded.
   */
  private ItemCardSaveCriteriaBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView viewCardSaveCriteriaBt, @NonNull TextView viewCardSaveCriteriaDescription,
      @NonNull ImageView viewCardSaveCriteriaIv,
      @NonNull MaterialCardView viewCardSaveCriteriaLayout,
      @NonNull TextView viewCardSaveCriteriaTitle) {
    this.rootView = rootView;
    this.viewCardSaveCriteriaBt = viewCardSaveCriteriaBt;
    this.viewCardSaveCriteriaDescription = viewCardSaveCriteriaDescription;
    this.viewCardSaveCriteriaIv = viewCardSaveCriteriaIv;
    this.viewCardSaveCriteriaLayout = viewCardSaveCriteriaLayout;
    this.viewCardSaveCriteriaTitle = viewCardSaveCriteriaTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardSaveCriteriaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardSaveCriteriaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the card itself is returned. When attachToParent is true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.item_card_save_criteria, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardSaveCriteriaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run bt, description, iv, title. With the first three present and title absent, the
    // last break fires and id is R.id.view_card_save_criteria_title.
    missingId: {
      id = R.id.view_card_save_criteria_bt;
      TextView viewCardSaveCriteriaBt = ViewBindings.findChildViewById(rootView, id);
      if (viewCardSaveCriteriaBt == null) {
        break missingId;
      }

      id = R.id.view_card_save_criteria_description;
      TextView viewCardSaveCriteriaDescription = ViewBindings.findChildViewById(rootView, id);
      if (viewCardSaveCriteriaDescription == null) {
        break missingId;
      }

      id = R.id.view_card_save_criteria_iv;
      ImageView viewCardSaveCriteriaIv = ViewBindings.findChildViewById(rootView, id);
      if (viewCardSaveCriteriaIv == null) {
        break missingId;
      }

      // The cast leaves id untouched, so a root of another type fails with ClassCastException, not
      // with the missing-view message.
      MaterialCardView viewCardSaveCriteriaLayout = (MaterialCardView) rootView;

      id = R.id.view_card_save_criteria_title;
      TextView viewCardSaveCriteriaTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewCardSaveCriteriaTitle == null) {
        break missingId;
      }

      return new ItemCardSaveCriteriaBinding((MaterialCardView) rootView, viewCardSaveCriteriaBt,
          viewCardSaveCriteriaDescription, viewCardSaveCriteriaIv, viewCardSaveCriteriaLayout,
          viewCardSaveCriteriaTitle);
    }
    // The message carries the resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
