/*
 * Binds a layout that is inflated straight into a parent supplied by the caller. inflate adds the
 * layout's views to that parent and then passes the parent itself to bind. bind looks up one
 * LinearLayoutCompat and two AppCompatTextViews by ID under that root and keeps them in public
 * final fields. If any of the three is not found, no binding is built, and the missing view's
 * resource name is reported.
 */
package com.zenterel.uicommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenterel.uicommon.R;

/**
 * A view binding class for the view: view_snackbar_with_action.xml
 */
public final class ViewSnackbarWithActionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayoutCompat viewSnackbarWithActionLayout;

  @NonNull
  public final AppCompatTextView viewSnackbarWithActionTvAction;

  @NonNull
  public final AppCompatTextView viewSnackbarWithActionTvBody;

  private ViewSnackbarWithActionBinding(@NonNull View rootView,
      @NonNull LinearLayoutCompat viewSnackbarWithActionLayout,
      @NonNull AppCompatTextView viewSnackbarWithActionTvAction,
      @NonNull AppCompatTextView viewSnackbarWithActionTvBody) {
    this.rootView = rootView;
    this.viewSnackbarWithActionLayout = viewSnackbarWithActionLayout;
    this.viewSnackbarWithActionTvAction = viewSnackbarWithActionTvAction;
    this.viewSnackbarWithActionTvBody = viewSnackbarWithActionTvBody;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSnackbarWithActionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the layout's views to parent, so parent is the only root
    // there is and is what gets bound. The null check above comes first so a missing parent fails
    // with a clear message.
    inflater.inflate(R.layout.view_snackbar_with_action, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSnackbarWithActionBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves id naming the first view
    // not found. The checks run in the order layout, action, body. For example, if the layout and
    // action are present but the body is not, id ends as the body's ID.
    missingId: {
      id = R.id.view_snackbar_with_action_layout;
      // A view found under this ID but of another type fails here with ClassCastException, not
      // through the missing-ID path.
      LinearLayoutCompat viewSnackbarWithActionLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewSnackbarWithActionLayout == null) {
        break missingId;
      }

      id = R.id.view_snackbar_with_action_tv_action;
      AppCompatTextView viewSnackbarWithActionTvAction = ViewBindings.findChildViewById(rootView, id);
      if (viewSnackbarWithActionTvAction == null) {
        break missingId;
      }

      id = R.id.view_snackbar_with_action_tv_body;
      AppCompatTextView viewSnackbarWithActionTvBody = ViewBindings.findChildViewById(rootView, id);
      if (viewSnackbarWithActionTvBody == null) {
        break missingId;
      }

      return new ViewSnackbarWithActionBinding(rootView, viewSnackbarWithActionLayout,
          viewSnackbarWithActionTvAction, viewSnackbarWithActionTvBody);
    }
    // Reached only through a break. getResourceName turns the saved ID into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
