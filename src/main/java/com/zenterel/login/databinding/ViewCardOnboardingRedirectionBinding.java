/*
 * Binds a small card layout made of one icon and one text, used as a reusable redirection item.
 * Callers either inflate a fresh card or, as the onboarding screen binding does, call bind on a
 * card view that is already present inside a larger layout. bind verifies both children and
 * returns a binding whose root is the card itself.
 */
package com.zenterel.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenterel.login.R;

public final class ViewCardOnboardingRedirectionBinding implements ViewBinding {
  /**
   * Card root returned by getRoot; bind casts the passed view to CardView, so the layout root must
   * be one.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imageviewOnboardingCardRedirectionIcon;

  @NonNull
  public final TextView textViewOnboardingCardRedirectionText;

  private ViewCardOnboardingRedirectionBinding(@NonNull CardView rootView,
      @NonNull ImageView imageviewOnboardingCardRedirectionIcon,
      @NonNull TextView textViewOnboardingCardRedirectionText) {
    this.rootView = rootView;
    this.imageviewOnboardingCardRedirectionIcon = imageviewOnboardingCardRedirectionIcon;
    this.textViewOnboardingCardRedirectionText = textViewOnboardingCardRedirectionText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCardOnboardingRedirectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates a standalone card with no parent, for code that adds it to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCardOnboardingRedirectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind gets the card itself, not the parent it may be added
    // to.
    View root = inflater.inflate(R.layout.view_card_onboarding_redirection, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCardOnboardingRedirectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The icon is checked first; when both children are missing, the error names the icon id.
    missingId: {
      id = R.id.imageview_onboarding_card_redirection_icon;
      ImageView imageviewOnboardingCardRedirectionIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageviewOnboardingCardRedirectionIcon == null) {
        break missingId;
      }

      id = R.id.textView_onboarding_card_redirection_text;
      TextView textViewOnboardingCardRedirectionText = ViewBindings.findChildViewById(rootView, id);
      if (textViewOnboardingCardRedirectionText == null) {
        break missingId;
      }

      // Reached only after both lookups succeed, so neither child field is ever null.
      return new ViewCardOnboardingRedirectionBinding((CardView) rootView,
          imageviewOnboardingCardRedirectionIcon, textViewOnboardingCardRedirectionText);
    }
    // The resource name is fetched only on the failure path, so a successful bind never performs
    // this lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
