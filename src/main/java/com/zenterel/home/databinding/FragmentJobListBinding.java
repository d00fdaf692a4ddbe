/*
 * Binds the fragment_job_list layout to typed fields; its ConstraintLayout root holds one required
 * ImageView. Callers either inflate, which builds the view tree and hands it to bind, or call bind
 * on a tree they already have. bind finds the child by id and either returns a binding or throws,
 * naming the id it could not find.
 */
package com.zenterel.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenterel.home.R;

public final class FragmentJobListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, because bind casts the root once and passes it for both
   * constructor arguments.
   */
  @NonNull
  public final ConstraintLayout fgJobListContainer;

  @NonNull
  public final ImageView fgJobListIv;

  private FragmentJobListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout fgJobListContainer, @NonNull ImageView fgJobListIv) {
    this.rootView = rootView;
    this.fgJobListContainer = fgJobListContainer;
    this.fgJobListIv = fgJobListIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJobListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJobListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply layout params. Attach is false so that the
    // inflater returns the layout root itself, which bind needs. Attaching happens by hand below,
    // so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_job_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJobListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    ConstraintLayout fgJobListContainer = (ConstraintLayout) rootView;

    int id;
    missingId: {
      id = R.id.fg_job_list_iv;
      ImageView fgJobListIv = ViewBindings.findChildViewById(rootView, id);
      if (fgJobListIv == null) {
        break missingId;
      }

      return new FragmentJobListBinding((ConstraintLayout) rootView, fgJobListContainer,
          fgJobListIv);
    }
    // On a break, id still holds the id whose lookup failed, and getResourceName turns it into the
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
