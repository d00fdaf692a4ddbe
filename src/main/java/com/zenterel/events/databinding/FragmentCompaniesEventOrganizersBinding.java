/*
 * Wraps the root ConstraintLayout of fragment_companies_event_organizers and exposes no child
 * views. inflate builds the tree and hands the root to bind, which only checks the root for null
 * and casts it.
 */
package com.zenterel.events.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenterel.events.R;

public final class FragmentCompaniesEventOrganizersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FragmentCompaniesEventOrganizersBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCompaniesEventOrganizersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCompaniesEventOrganizersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so the binding wraps the layout's own root and not parent.
    View root = inflater.inflate(R.layout.fragment_companies_event_organizers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCompaniesEventOrganizersBinding bind(@NonNull View rootView) {
    // With no child lookups, nothing else would reject null here. Casting null succeeds in Java,
    // so without this check a binding with a null root could be built.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new FragmentCompaniesEventOrganizersBinding((ConstraintLayout) rootView);
  }
}
