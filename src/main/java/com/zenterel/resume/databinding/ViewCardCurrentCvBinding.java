/*
 * Binds the view_card_current_cv layout, whose root is itself a MaterialCardView holding three
 * TextViews. bind takes the root directly as the card field, then resolves the three text views by
 * id in order. It returns a holder, or throws a NullPointerException naming the first missing id.
 * FragmentCurrentCvBinding calls this bind on its included card view, so the same checks apply
 * when the card is nested.
 */
package com.zenterel.resume.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zenterel.resume.R;

public final class ViewCardCurrentCvBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * The same object as the root returned by getRoot, exposed under a second name.
   */
  @NonNull
  public final MaterialCardView viewCardCurrentCvItemLayout;

  @NonNull
  public final TextView viewCardCurrentCvItemName;

  @NonNull
  public final TextView viewCardCurrentCvItemSeeBt;

  @NonNull
  public final TextView viewCardCurrentCvItemTitle;

  private ViewCardCurrentCvBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView viewCardCurrentCvItemLayout,
      @NonNull TextView viewCardCurrentCvItemName, @NonNull TextView viewCardCurrentCvItemSeeBt,
      @NonNull TextView viewCardCurrentCvItemTitle) {
    this.rootView = rootView;
    this.viewCardCurrentCvItemLayout = viewCardCurrentCvItemLayout;
    this.viewCardCurrentCvItemName = viewCardCurrentCvItemName;
    this.viewCardCurrentCvItemSeeBt = viewCardCurrentCvItemSeeBt;
    this.viewCardCurrentCvItemTitle = viewCardCurrentCvItemTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCardCurrentCvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCardCurrentCvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; addView below attaches on request and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_card_current_cv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast before any lookup, because findChildViewById searches only below the root and
   * could not return the root card itself. A root of another type throws ClassCastException before
   * any missing-view check.
   */
  @NonNull
  public static ViewCardCurrentCvBinding bind(@NonNull View rootView) {
    // The root card doubles as the item layout view; breaks out with the id of the first missing view.
    MaterialCardView viewCardCurrentCvItemLayout = (MaterialCardView) rootView;
    int id;
    missingId: {
      id = R.id.view_card_current_cv_item_name;
      TextView viewCardCurrentCvItemName = ViewBindings.findChildViewById(rootView, id);
      if (viewCardCurrentCvItemName == null) {
        break missingId;
      }

      id = R.id.view_card_current_cv_item_see_bt;
      TextView viewCardCurrentCvItemSeeBt = ViewBindings.findChildViewById(rootView, id);
      if (viewCardCurrentCvItemSeeBt == null) {
        break missingId;
      }

      id = R.id.view_card_current_cv_item_title;
      TextView viewCardCurrentCvItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewCardCurrentCvItemTitle == null) {
        break missingId;
      }

      return new ViewCardCurrentCvBinding((MaterialCardView) rootView, viewCardCurrentCvItemLayout,
          viewCardCurrentCvItemName, viewCardCurrentCvItemSeeBt, viewCardCurrentCvItemTitle);
    }
    // id names the text view that was missing, e.g. view_card_current_cv_item_see_bt when only
    // that one is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
