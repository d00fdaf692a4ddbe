/*
 * Gives typed access to the eleven views of the fragment_accept_notifications layout: four text
 * views, an accept MainButtonView, a close icon, an image, three ConstraintLayouts and one plain
 * View. inflate creates the tree from R.layout.fragment_accept_notifications and delegates to
 * bind. bind finds each view by ID in field-name order. The binding is built only if all eleven
 * are present; otherwise a NullPointerException names the first one missing.
 */
package com.zenterel.sharedcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenterel.sharedcomponents.R;
import com.zenterel.uicommon.customview.MainButtonView;

public final class FragmentAcceptNotificationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fgExpiredJobDescOne;

  @NonNull
  public final TextView fgExpiredJobDescThree;

  @NonNull
  public final TextView fgExpiredJobDescTwo;

  @NonNull
  public final TextView fgExpiredJobTitle;

  @NonNull
  public final MainButtonView fgNotificationsBtAccept;

  @NonNull
  public final ImageView fgNotificationsCloseBt;

  /**
   * Found among the children by ID, so unlike the root of the shortlistable dialog it is a
   * separate ConstraintLayout nested inside the root.
   */
  @NonNull
  public final ConstraintLayout fgNotificationsContainer;

  @NonNull
  public final ConstraintLayout fgNotificationsHeaderLayout;

  @NonNull
  public final ImageView fgNotificationsIv;

  @NonNull
  public final ConstraintLayout fgNotificationsTxtLayout;

  /**
   * Typed as plain View, so bind accepts whatever class the layout uses for R.id.view without a
   * cast failure.
   */
  @NonNull
  public final View view;

  /**
   * Only bind calls this, and only once every one of the eleven views has been found.
   */
  private FragmentAcceptNotificationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView fgExpiredJobDescOne, @NonNull TextView fgExpiredJobDescThree,
      @NonNull TextView fgExpiredJobDescTwo, @NonNull TextView fgExpiredJobTitle,
      @NonNull MainButtonView fgNotificationsBtAccept, @NonNull ImageView fgNotificationsCloseBt,
      @NonNull ConstraintLayout fgNotificationsContainer,
      @NonNull ConstraintLayout fgNotificationsHeaderLayout, @NonNull ImageView fgNotificationsIv,
      @NonNull ConstraintLayout fgNotificationsTxtLayout, @NonNull View view) {
    this.rootView = rootView;
    this.fgExpiredJobDescOne = fgExpiredJobDescOne;
    this.fgExpiredJobDescThree = fgExpiredJobDescThree;
    this.fgExpiredJobDescTwo = fgExpiredJobDescTwo;
    this.fgExpiredJobTitle = fgExpiredJobTitle;
    this.fgNotificationsBtAccept = fgNotificationsBtAccept;
    this.fgNotificationsCloseBt = fgNotificationsCloseBt;
    this.fgNotificationsContainer = fgNotificationsContainer;
    this.fgNotificationsHeaderLayout = fgNotificationsHeaderLayout;
    this.fgNotificationsIv = fgNotificationsIv;
    this.fgNotificationsTxtLayout = fgNotificationsTxtLayout;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAcceptNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so nothing is attached and the root's layout attributes get
    // no parent to produce LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAcceptNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; when attachToParent is true the root is added just below, and
    // a null parent then throws at addView.
    View root = inflater.inflate(R.layout.fragment_accept_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAcceptNotificationsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the ID first, so after a break id names the failed view. Lookups run
    // desc_one, desc_three, desc_two, title, then the notifications views, ending with view; if
    // desc_two and the image are both missing, fg_expired_job_desc_two is reported.
    missingId: {
      id = R.id.fg_expired_job_desc_one;
      TextView fgExpiredJobDescOne = ViewBindings.findChildViewById(rootView, id);
      if (fgExpiredJobDescOne == null) {
        break missingId;
      }

      id = R.id.fg_expired_job_desc_three;
      TextView fgExpiredJobDescThree = ViewBindings.findChildViewById(rootView, id);
      if (fgExpiredJobDescThree == null) {
        break missingId;
      }

      id = R.id.fg_expired_job_desc_two;
      TextView fgExpiredJobDescTwo = ViewBindings.findChildViewById(rootView, id);
      if (fgExpiredJobDescTwo == null) {
        break missingId;
      }

      id = R.id.fg_expired_job_title;
      TextView fgExpiredJobTitle = ViewBindings.findChildViewById(rootView, id);
      if (fgExpiredJobTitle == null) {
        break missingId;
      }

      id = R.id.fg_notifications_bt_accept;
      // Must be a MainButtonView; a view of another class under this ID throws ClassCastException
      // at this assignment instead of the missing-view error.
      MainButtonView fgNotificationsBtAccept = ViewBindings.findChildViewById(rootView, id);
      if (fgNotificationsBtAccept == null) {
        break missingId;
      }

      id = R.id.fg_notifications_close_bt;
      ImageView fgNotificationsCloseBt = ViewBindings.findChildViewById(rootView, id);
      if (fgNotificationsCloseBt == null) {
        break missingId;
      }

      id = R.id.fg_notifications_container;
      ConstraintLayout fgNotificationsContainer = ViewBindings.findChildViewById(rootView, id);
      if (fgNotificationsContainer == null) {
        break missingId;
      }

      id = R.id.fg_notifications_header_layout;
      ConstraintLayout fgNotificationsHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (fgNotificationsHeaderLayout == null) {
        break missingId;
      }

      id = R.id.fg_notifications_iv;
      ImageView fgNotificationsIv = ViewBindings.findChildViewById(rootView, id);
      if (fgNotificationsIv == null) {
        break missingId;
      }

      id = R.id.fg_notifications_txt_layout;
      ConstraintLayout fgNotificationsTxtLayout = ViewBindings.findChildViewById(rootView, id);
      if (fgNotificationsTxtLayout == null) {
        break missingId;
      }

      id = R.id.view;
      // Last lookup; any view class passes, so only a missing ID can fail here.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, which throws ClassCastException for any other root
      // class even when all eleven children were found.
      return new FragmentAcceptNotificationsBinding((ConstraintLayout) rootView,
          fgExpiredJobDescOne, fgExpiredJobDescThree, fgExpiredJobDescTwo, fgExpiredJobTitle,
          fgNotificationsBtAccept, fgNotificationsCloseBt, fgNotificationsContainer,
          fgNotificationsHeaderLayout, fgNotificationsIv, fgNotificationsTxtLayout, view);
    }
    // Converts the ID left by the failed step into package:id/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is always signalled by a NullPointerException, so callers that catch by type
    // must catch that class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
