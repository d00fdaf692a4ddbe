/*
 * Holds typed references to the views of the fragment_experience_list layout, filled by bind
 * either directly or through inflate. The root is a NestedScrollView that also serves as
 * fgExperienceListContainer, so those two refer to the same object. bind looks up the three child
 * views in order and throws on the first one missing, naming its resource.
 */
package com.zenterel.experience.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenterel.experience.R;

public final class FragmentExperienceListBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button fgExperienceListBtnAdd;

  @NonNull
  public final NestedScrollView fgExperienceListContainer;

  @NonNull
  public final TextView fgExperienceListError;

  @NonNull
  public final RecyclerView fgExperienceListRv;

  private FragmentExperienceListBinding(@NonNull NestedScrollView rootView,
      @NonNull Button fgExperienceListBtnAdd,
      @NonNull NestedScrollView fgExperienceListContainer,
      @NonNull TextView fgExperienceListError, @NonNull RecyclerView fgExperienceListRv) {
    this.rootView = rootView;
    this.fgExperienceListBtnAdd = fgExperienceListBtnAdd;
    this.fgExperienceListContainer = fgExperienceListContainer;
    this.fgExperienceListError = fgExperienceListError;
    this.fgExperienceListRv = fgExperienceListRv;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExperienceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExperienceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view afterwards keeps root as the layout's own
    // NestedScrollView. Inflating with attach true would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_experience_list, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExperienceListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fg_experience_list_btn_add;
      Button fgExperienceListBtnAdd = ViewBindings.findChildViewById(rootView, id);
      if (fgExperienceListBtnAdd == null) {
        break missingId;
      }

      // Taken by casting rootView rather than by lookup, because findChildViewById searches only
      // descendants and would never return the root. No id is set, since this step has no null
      // case.
      NestedScrollView fgExperienceListContainer = (NestedScrollView) rootView;

      id = R.id.fg_experience_list_error;
      TextView fgExperienceListError = ViewBindings.findChildViewById(rootView, id);
      if (fgExperienceListError == null) {
        break missingId;
      }

      id = R.id.fg_experience_list_rv;
      RecyclerView fgExperienceListRv = ViewBindings.findChildViewById(rootView, id);
      if (fgExperienceListRv == null) {
        break missingId;
      }

      return new FragmentExperienceListBinding((NestedScrollView) rootView, fgExperienceListBtnAdd,
          fgExperienceListContainer, fgExperienceListError, fgExperienceListRv);
    }
    // id still holds the id of the lookup that returned null, because each lookup assigns id
    // before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
