/*
 * Wraps the onboarding screen layout so callers get its logo, welcome and subtitle texts,
 * more-info button and two redirection cards as typed fields instead of repeated id lookups.
 * Either inflate the layout through one of the inflate overloads, which both end in bind, or pass
 * an already inflated root straight to bind. bind checks every required view and fails fast with
 * the missing id's resource name. The two cards come back as nested
 * ViewCardOnboardingRedirectionBinding objects, so their inner icon and text are reached through
 * those objects.
 */
package com.zenterel.login.databinding;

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

import com.zenterel.login.R;
import com.zenterel.uicommon.customview.LoadingSecondaryButtonView;

public final class FragmentOnboardingBinding implements ViewBinding {
  /**
   * Layout root handed back by getRoot; it is typed ConstraintLayout because bind casts the passed
   * root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadingSecondaryButtonView buttonOnboardingMoreInfo;

  /**
   * Nested binding rather than a raw view, so the card's icon and text are already looked up and
   * checked when this object exists.
   */
  @NonNull
  public final ViewCardOnboardingRedirectionBinding cardOnboardingComplete;

  @NonNull
  public final ViewCardOnboardingRedirectionBinding cardOnboardingDiscover;

  @NonNull
  public final ImageView imageViewLogo;

  @NonNull
  public final TextView textViewOnboardingSubtitle;

  @NonNull
  public final TextView textviewOnboardingWelcome;

  private FragmentOnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingSecondaryButtonView buttonOnboardingMoreInfo,
      @NonNull ViewCardOnboardingRedirectionBinding cardOnboardingComplete,
      @NonNull ViewCardOnboardingRedirectionBinding cardOnboardingDiscover,
      @NonNull ImageView imageViewLogo, @NonNull TextView textViewOnboardingSubtitle,
      @NonNull TextView textviewOnboardingWelcome) {
    this.rootView = rootView;
    this.buttonOnboardingMoreInfo = buttonOnboardingMoreInfo;
    this.cardOnboardingComplete = cardOnboardingComplete;
    this.cardOnboardingDiscover = cardOnboardingDiscover;
    this.imageViewLogo = imageViewLogo;
    this.textViewOnboardingSubtitle = textViewOnboardingSubtitle;
    this.textviewOnboardingWelcome = textviewOnboardingWelcome;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for callers that attach the view themselves: no parent is used, so the root's
    // layout parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build layout parameters
    // from it while the decision to attach stays with the next step.
    View root = inflater.inflate(R.layout.fragment_onboarding, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent; with a null one this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every failed lookup breaks out of this block with id still holding the id it was looking
    // for, so the code after the block can name exactly that view; the only way to finish the
    // block normally is the return at its end.
    missingId: {
      id = R.id.button_onboarding_more_info;
      LoadingSecondaryButtonView buttonOnboardingMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (buttonOnboardingMoreInfo == null) {
        break missingId;
      }

      id = R.id.card_onboarding_complete;
      View cardOnboardingComplete = ViewBindings.findChildViewById(rootView, id);
      if (cardOnboardingComplete == null) {
        break missingId;
      }
      // The nested bind checks the card's own children and throws with that inner id if one is
      // missing, before the lookup of the discover card is tried.
      ViewCardOnboardingRedirectionBinding binding_cardOnboardingComplete = ViewCardOnboardingRedirectionBinding.bind(cardOnboardingComplete);

      id = R.id.card_onboarding_discover;
      View cardOnboardingDiscover = ViewBindings.findChildViewById(rootView, id);
      if (cardOnboardingDiscover == null) {
        break missingId;
      }
      ViewCardOnboardingRedirectionBinding binding_cardOnboardingDiscover = ViewCardOnboardingRedirectionBinding.bind(cardOnboardingDiscover);

      id = R.id.imageView_logo;
      ImageView imageViewLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLogo == null) {
        break missingId;
      }

      id = R.id.textView_onboarding_subtitle;
      TextView textViewOnboardingSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewOnboardingSubtitle == null) {
        break missingId;
      }

      id = R.id.textview_onboarding_welcome;
      TextView textviewOnboardingWelcome = ViewBindings.findChildViewById(rootView, id);
      if (textviewOnboardingWelcome == null) {
        break missingId;
      }

      // The cast requires the root of the passed view to be a ConstraintLayout; any other root
      // type fails here with ClassCastException.
      return new FragmentOnboardingBinding((ConstraintLayout) rootView, buttonOnboardingMoreInfo,
          binding_cardOnboardingComplete, binding_cardOnboardingDiscover, imageViewLogo,
          textViewOnboardingSubtitle, textviewOnboardingWelcome);
    }
    // Example: if the button is found but card_onboarding_complete is absent, id still equals
    // R.id.card_onboarding_complete, and the message ends with the full resource name for that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
