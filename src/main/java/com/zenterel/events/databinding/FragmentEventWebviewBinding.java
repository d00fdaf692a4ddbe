/*
 * Binds the fragment_event_webview layout: a progress bar and a web view found under a
 * ConstraintLayout root. inflate feeds the inflated root to bind, which throws naming any absent
 * child. The root is held twice, in the private rootView_ that getRoot returns and in the public
 * rootView field; both are set to the same object.
 */
package com.zenterel.events.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenterel.events.R;

public final class FragmentEventWebviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ProgressBar loader;

  /**
   * Same object as rootView_; bind fills it from the cast root, not from a lookup.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final WebView webView;

  private FragmentEventWebviewBinding(@NonNull ConstraintLayout rootView_,
      @NonNull ProgressBar loader, @NonNull ConstraintLayout rootView, @NonNull WebView webView) {
    this.rootView_ = rootView_;
    this.loader = loader;
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FragmentEventWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then optionally added by hand, so bind always gets the layout's own root.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_event_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventWebviewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // After a break, id holds the id that failed; if loader exists but webView does not, the
    // message names webView.
    missingId: {
      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      // The cast sits between the two lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException here even after loader was found.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The constructor order is rootView_, loader, rootView. Both root arguments are the same
      // view, passed once cast inline and once through the local.
      return new FragmentEventWebviewBinding((ConstraintLayout) rootView, loader, rootView_,
          webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
