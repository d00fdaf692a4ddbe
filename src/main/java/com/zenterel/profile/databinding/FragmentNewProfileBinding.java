/*
 * Binds the new-profile screen, a ConstraintLayout root around a RecyclerView. inflate builds the
 * tree, and bind finds the list and returns the holder.
 */
package com.zenterel.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenterel.profile.R;

/**
 * Holds the views of R.layout.fragment_new_profile. bind looks every field up once and throws when one is missing.
 */
public final class FragmentNewProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root. bind passes rootView for both fields because the child lookup never
   * matches the root itself.
   */
  @NonNull
  public final ConstraintLayout profileContainer;

  @NonNull
  public final RecyclerView rv;

  private FragmentNewProfileBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout profileContainer, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.profileContainer = profileContainer;
    this.rv = rv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the returned view the layout root rather than the parent. The parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_new_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewProfileBinding bind(@NonNull View rootView) {
    int id;
    // Only the list is looked up, so the block has a single exit. If rv is absent, id still holds
    // R.id.rv for the message.
    missingId: {
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      return new FragmentNewProfileBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, rv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
