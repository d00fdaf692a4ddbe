/*
 * Binds the onboarding more-info screen, which has a header card, a close icon, a separator, an
 * inner container and two detail sections. Each of the two sections is wrapped in a nested
 * ViewOnboardingRedirectionMoreInfoBinding. Both inflate overloads funnel into bind, which looks
 * up each required view in a fixed order and throws at the first one missing. All fields are final
 * and set once in the private constructor, so a returned binding always has every view present.
 */
package com.zenterel.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenterel.login.R;

public final class FragmentOnboardingMoreInfoBinding implements ViewBinding {
  /**
   * Root container returned by getRoot, distinct from moreInfoFg, which is a ConstraintLayout
   * found under this root by its own id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Section binding whose title, subtitle and image are already verified by its own bind call.
   */
  @NonNull
  public final ViewOnboardingRedirectionMoreInfoBinding moreInfoComplete;

  @NonNull
  public final ViewOnboardingRedirectionMoreInfoBinding moreInfoDiscover;

  @NonNull
  public final ConstraintLayout moreInfoFg;

  @NonNull
  public final ImageView moreInfoFgBtClose;

  @NonNull
  public final CardView moreInfoFgHeader;

  /**
   * Plain View because bind only needs to confirm that the separator exists, not use any widget
   * behaviour.
   */
  @NonNull
  public final View separator;

  private FragmentOnboardingMoreInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewOnboardingRedirectionMoreInfoBinding moreInfoComplete,
      @NonNull ViewOnboardingRedirectionMoreInfoBinding moreInfoDiscover,
      @NonNull ConstraintLayout moreInfoFg, @NonNull ImageView moreInfoFgBtClose,
      @NonNull CardView moreInfoFgHeader, @NonNull View separator) {
    this.rootView = rootView;
    this.moreInfoComplete = moreInfoComplete;
    this.moreInfoDiscover = moreInfoDiscover;
    this.moreInfoFg = moreInfoFg;
    this.moreInfoFgBtClose = moreInfoFgBtClose;
    this.moreInfoFgHeader = moreInfoFgHeader;
    this.separator = separator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingMoreInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment, leaving the caller to add the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingMoreInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred so bind always receives the layout root itself, whichever way
    // attachToParent is set.
    View root = inflater.inflate(R.layout.fragment_onboarding_more_info, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingMoreInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Checks run in the order complete, discover, container, close, header, separator; when
    // several views are missing, only the first in that order is reported.
    missingId: {
      id = R.id.more_info_complete;
      View moreInfoComplete = ViewBindings.findChildViewById(rootView, id);
      if (moreInfoComplete == null) {
        break missingId;
      }
      // Any missing child inside the complete section makes the nested bind throw with that
      // child's id rather than returning.
      ViewOnboardingRedirectionMoreInfoBinding binding_moreInfoComplete = ViewOnboardingRedirectionMoreInfoBinding.bind(moreInfoComplete);

      id = R.id.more_info_discover;
      View moreInfoDiscover = ViewBindings.findChildViewById(rootView, id);
      if (moreInfoDiscover == null) {
        break missingId;
      }
      ViewOnboardingRedirectionMoreInfoBinding binding_moreInfoDiscover = ViewOnboardingRedirectionMoreInfoBinding.bind(moreInfoDiscover);

      // Looks up the inner container by its own id; note the trailing underscore in that id name.
      id = R.id.more_info_fg_;
      ConstraintLayout moreInfoFg = ViewBindings.findChildViewById(rootView, id);
      if (moreInfoFg == null) {
        break missingId;
      }

      id = R.id.more_info_fg_bt_close;
      ImageView moreInfoFgBtClose = ViewBindings.findChildViewById(rootView, id);
      if (moreInfoFgBtClose == null) {
        break missingId;
      }

      // The header's id name carries a double underscore, unlike the field name it is stored
      // under.
      id = R.id.more_info__fg_header;
      CardView moreInfoFgHeader = ViewBindings.findChildViewById(rootView, id);
      if (moreInfoFgHeader == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // Succeeds only if the passed root really is a ConstraintLayout; otherwise the cast throws.
      return new FragmentOnboardingMoreInfoBinding((ConstraintLayout) rootView,
          binding_moreInfoComplete, binding_moreInfoDiscover, moreInfoFg, moreInfoFgBtClose,
          moreInfoFgHeader, separator);
    }
    // Turns the numeric id of the first missing view into its resource name so the exception
    // message can be read.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
