/*
 * Gives typed access to the WebView body, the error text and the retry button of
 * event_detail_description_item_layout, whose root is a MaterialCardView. inflate builds the view
 * tree and passes its root to bind. bind returns a binding only when all three children are found,
 * and otherwise throws with the missing id.
 */
package com.zenterel.events.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.zenterel.events.R;

public final class EventDetailDescriptionItemLayoutBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final WebView bodyWebview;

  @NonNull
  public final TextView errorMsg;

  @NonNull
  public final MaterialButton retryBt;

  private EventDetailDescriptionItemLayoutBinding(@NonNull MaterialCardView rootView, @NonNull WebView bodyWebview, @NonNull TextView errorMsg, @NonNull MaterialButton retryBt) {
    this.rootView = rootView;
    this.bodyWebview = bodyWebview;
    this.errorMsg = errorMsg;
    this.retryBt = retryBt;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static EventDetailDescriptionItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventDetailDescriptionItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so this method keeps a handle on it rather than on parent.
    // Passing parent still gives the root layout params that match that parent.
    View root = inflater.inflate(R.layout.event_detail_description_item_layout, parent, false);
    // Attaching is done here by hand, which requires parent to be non-null whenever the flag is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventDetailDescriptionItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so when a view is missing the break leaves id on that view.
    // With body_webview and error_msg found but retry_bt absent, the exception names retry_bt.
    missingId: {
      id = R.id.body_webview;
      WebView bodyWebview = ViewBindings.findChildViewById(rootView, id);
      if (bodyWebview == null) {
        break missingId;
      }

      id = R.id.error_msg;
      TextView errorMsg = ViewBindings.findChildViewById(rootView, id);
      if (errorMsg == null) {
        break missingId;
      }

      id = R.id.retry_bt;
      MaterialButton retryBt = ViewBindings.findChildViewById(rootView, id);
      if (retryBt == null) {
        break missingId;
      }

      return new EventDetailDescriptionItemLayoutBinding((MaterialCardView) rootView, bodyWebview, errorMsg, retryBt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
