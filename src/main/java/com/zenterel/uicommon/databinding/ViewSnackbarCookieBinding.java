/*
 * Binds a cookie-consent snackbar layout to typed view references. `inflate` adds the layout's
 * views to a caller-supplied parent and then passes that parent to `bind`. `bind` looks up seven
 * child views by ID and wraps them, together with the root, in an immutable binding object. If any
 * one of those views is absent, `bind` throws instead of returning a partial binding.
 */
package com.zenterel.uicommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zenterel.uicommon.R;

import java.util.Objects;

public final class ViewSnackbarCookieBinding implements ViewBinding {
  /**
   * Holds whatever view was handed to `bind`, so after `inflate` it is the parent group itself
   * rather than a view created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout viewSnackbarCookieButtonPreferencesContainer;

  @NonNull
  public final ConstraintLayout viewSnackbarCookieLayout;

  @NonNull
  public final AppCompatTextView viewSnackbarCookieTvActionPreferences;

  @NonNull
  public final AppCompatTextView viewSnackbarCookieTvBody;

  @NonNull
  public final MaterialButton viewSnackbarCookieTvButtonAccept;

  @NonNull
  public final MaterialButton viewSnackbarCookieTvButtonDeny;

  @NonNull
  public final ImageView viewSnackbarCookieTvButtonPreferencesArrow;

  /**
   * Private, so `bind` is the only way to build an instance, and it calls this only once every
   * lookup has returned a non-null view.
   */
  private ViewSnackbarCookieBinding(@NonNull View rootView,
      @NonNull ConstraintLayout viewSnackbarCookieButtonPreferencesContainer,
      @NonNull ConstraintLayout viewSnackbarCookieLayout,
      @NonNull AppCompatTextView viewSnackbarCookieTvActionPreferences,
      @NonNull AppCompatTextView viewSnackbarCookieTvBody,
      @NonNull MaterialButton viewSnackbarCookieTvButtonAccept,
      @NonNull MaterialButton viewSnackbarCookieTvButtonDeny,
      @NonNull ImageView viewSnackbarCookieTvButtonPreferencesArrow) {
    this.rootView = rootView;
    this.viewSnackbarCookieButtonPreferencesContainer = viewSnackbarCookieButtonPreferencesContainer;
    this.viewSnackbarCookieLayout = viewSnackbarCookieLayout;
    this.viewSnackbarCookieTvActionPreferences = viewSnackbarCookieTvActionPreferences;
    this.viewSnackbarCookieTvBody = viewSnackbarCookieTvBody;
    this.viewSnackbarCookieTvButtonAccept = viewSnackbarCookieTvButtonAccept;
    this.viewSnackbarCookieTvButtonDeny = viewSnackbarCookieTvButtonDeny;
    this.viewSnackbarCookieTvButtonPreferencesArrow = viewSnackbarCookieTvButtonPreferencesArrow;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSnackbarCookieBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent must be non-null because the inflated views are added to it and it then becomes
    // the binding's root.
    Objects.requireNonNull(parent, "parent");
    // Inflating with a parent attaches the new views to it. The returned view is ignored because
    // `bind` searches the parent for the children.
    inflater.inflate(R.layout.view_snackbar_cookie, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSnackbarCookieBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it still holds the ID of the view that was not
    // found.
    int id;
    // Each failed lookup breaks out of this labeled block, which skips construction and falls
    // through to the throw below. For example, if the body text view is absent, the first three
    // lookups succeed, `id` holds the body's ID, and the exception names that ID.
    missingId: {
      id = R.id.view_snackbar_cookie_button_preferences_container;
      ConstraintLayout viewSnackbarCookieButtonPreferencesContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewSnackbarCookieButtonPreferencesContainer == null) {
        break missingId;
      }

      id = R.id.view_snackbar_cookie_layout;
      ConstraintLayout viewSnackbarCookieLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewSnackbarCookieLayout == null) {
        break missingId;
      }

      id = R.id.view_snackbar_cookie_tv_action_preferences;
      AppCompatTextView viewSnackbarCookieTvActionPreferences = ViewBindings.findChildViewById(rootView, id);
      if (viewSnackbarCookieTvActionPreferences == null) {
        break missingId;
      }

      id = R.id.view_snackbar_cookie_tv_body;
      AppCompatTextView viewSnackbarCookieTvBody = ViewBindings.findChildViewById(rootView, id);
      if (viewSnackbarCookieTvBody == null) {
        break missingId;
      }

      id = R.id.view_snackbar_cookie_tv_button_accept;
      MaterialButton viewSnackbarCookieTvButtonAccept = ViewBindings.findChildViewById(rootView, id);
      if (viewSnackbarCookieTvButtonAccept == null) {
        break missingId;
      }

      id = R.id.view_snackbar_cookie_tv_button_deny;
      MaterialButton viewSnackbarCookieTvButtonDeny = ViewBindings.findChildViewById(rootView, id);
      if (viewSnackbarCookieTvButtonDeny == null) {
        break missingId;
      }

      id = R.id.view_snackbar_cookie_tv_button_preferences_arrow;
      ImageView viewSnackbarCookieTvButtonPreferencesArrow = ViewBindings.findChildViewById(rootView, id);
      if (viewSnackbarCookieTvButtonPreferencesArrow == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view of the expected type.
      return new ViewSnackbarCookieBinding(rootView, viewSnackbarCookieButtonPreferencesContainer,
          viewSnackbarCookieLayout, viewSnackbarCookieTvActionPreferences, viewSnackbarCookieTvBody,
          viewSnackbarCookieTvButtonAccept, viewSnackbarCookieTvButtonDeny,
          viewSnackbarCookieTvButtonPreferencesArrow);
    }
    // Converts the numeric ID into its resource name so the exception message identifies the
    // missing view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
