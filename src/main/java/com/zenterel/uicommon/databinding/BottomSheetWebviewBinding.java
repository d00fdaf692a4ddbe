/*
 * Wraps the bottom_sheet_webview layout, a LinearLayout root holding an empty view, a WebView, a
 * back ImageView and a toolbar title TextView, so callers get typed references instead of repeated
 * lookups. Callers either inflate the layout, which then hands the new view to bind, or pass an
 * already inflated root to bind directly. bind resolves every child once and fails fast if any is
 * absent.
 */
package com.zenterel.uicommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenterel.uicommon.R;

public final class BottomSheetWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind assigns the root LinearLayout itself to this field rather than
   * searching for a child.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final View emptyView;

  @NonNull
  public final WebView webView;

  @NonNull
  public final ImageView webviewBackBt;

  @NonNull
  public final TextView webviewToolbarTitle;

  private BottomSheetWebviewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull View emptyView, @NonNull WebView webView, @NonNull ImageView webviewBackBt,
      @NonNull TextView webviewToolbarTitle) {
    this.rootView = rootView;
    this.container = container;
    this.emptyView = emptyView;
    this.webView = webView;
    this.webviewBackBt = webviewBackBt;
    this.webviewToolbarTitle = webviewToolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching so that bind receives the layout's own root; parent, when
    // given, only supplies layout params, and attaching happens on the next line.
    View root = inflater.inflate(R.layout.bottom_sheet_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetWebviewBinding bind(@NonNull View rootView) {
    LinearLayout container = (LinearLayout) rootView;

    int id;
    // Each lookup writes its ID to id before searching, so breaking out of this block leaves id
    // naming the first missing child, e.g. a layout lacking webView reports R.id.webView even if
    // later views are also absent.
    missingId: {
      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.webview_back_bt;
      ImageView webviewBackBt = ViewBindings.findChildViewById(rootView, id);
      if (webviewBackBt == null) {
        break missingId;
      }

      id = R.id.webview_toolbar_title;
      TextView webviewToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (webviewToolbarTitle == null) {
        break missingId;
      }

      return new BottomSheetWebviewBinding((LinearLayout) rootView, container, emptyView, webView,
          webviewBackBt, webviewToolbarTitle);
    }
    // Reached only through a break; turns the recorded ID into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
