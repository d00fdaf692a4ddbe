/*
 * Gives typed access to the primary and secondary MaterialButtons of
 * event_detail_footer_item_layout, whose root is a LinearLayout rather than a card. inflate builds
 * the tree and passes its root to bind. bind finds both buttons or throws, naming the one it could
 * not find.
 */
package com.zenterel.events.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zenterel.events.R;

public final class EventDetailFooterItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton primaryBtn;

  @NonNull
  public final MaterialButton secondaryBtn;

  private EventDetailFooterItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton primaryBtn, @NonNull MaterialButton secondaryBtn) {
    this.rootView = rootView;
    this.primaryBtn = primaryBtn;
    this.secondaryBtn = secondaryBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventDetailFooterItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventDetailFooterItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the returned root is the LinearLayout itself. parent is
    // passed only so that root gets matching layout params.
    View root = inflater.inflate(R.layout.event_detail_footer_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventDetailFooterItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // primary_btn is looked up first, so when both buttons are missing the message names only
    // primary_btn.
    missingId: {
      id = R.id.primary_btn;
      MaterialButton primaryBtn = ViewBindings.findChildViewById(rootView, id);
      if (primaryBtn == null) {
        break missingId;
      }

      id = R.id.secondary_btn;
      MaterialButton secondaryBtn = ViewBindings.findChildViewById(rootView, id);
      if (secondaryBtn == null) {
        break missingId;
      }

      // Both buttons share one type, so swapping the two arguments here would still compile yet
      // invert the fields.
      return new EventDetailFooterItemLayoutBinding((LinearLayout) rootView, primaryBtn, secondaryBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
