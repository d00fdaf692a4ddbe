/*
 * Binds the views of the fragment_event_list layout to typed fields. Both inflate overloads
 * inflate the layout and hand its root to bind. bind looks up the four required children by id and
 * throws, naming the first one absent. container is not looked up: it is the root cast to
 * ConstraintLayout, the same object getRoot returns.
 */
package com.zenterel.events.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zenterel.events.R;

public final class FragmentEventListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root; bind sets it by casting the root.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FrameLayout fgSearchCdHeader;

  @NonNull
  public final TextInputEditText fgSearchEtHeader;

  @NonNull
  public final TextInputLayout fgSearchTilHeader;

  @NonNull
  public final RecyclerView rv;

  private FragmentEventListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull FrameLayout fgSearchCdHeader,
      @NonNull TextInputEditText fgSearchEtHeader, @NonNull TextInputLayout fgSearchTilHeader,
      @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.container = container;
    this.fgSearchCdHeader = fgSearchCdHeader;
    this.fgSearchEtHeader = fgSearchEtHeader;
    this.fgSearchTilHeader = fgSearchTilHeader;
    this.rv = rv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller adds getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent used only for layout params. Attaching separately keeps bind
    // working on the layout root rather than on the parent, which inflate would return if it
    // attached.
    View root = inflater.inflate(R.layout.fragment_event_list, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // id holds the last id tried, so after a break it names the view that was not found. With
    // fg_search_cd_header and fg_search_et_header present and fg_search_til_header absent, the
    // error names fg_search_til_header and rv is never searched.
    missingId: {
      // The cast comes first, so a root of another type throws ClassCastException before any
      // lookup runs.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.fg_search_cd_header;
      FrameLayout fgSearchCdHeader = ViewBindings.findChildViewById(rootView, id);
      if (fgSearchCdHeader == null) {
        break missingId;
      }

      id = R.id.fg_search_et_header;
      TextInputEditText fgSearchEtHeader = ViewBindings.findChildViewById(rootView, id);
      if (fgSearchEtHeader == null) {
        break missingId;
      }

      id = R.id.fg_search_til_header;
      TextInputLayout fgSearchTilHeader = ViewBindings.findChildViewById(rootView, id);
      if (fgSearchTilHeader == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      return new FragmentEventListBinding((ConstraintLayout) rootView, container, fgSearchCdHeader,
          fgSearchEtHeader, fgSearchTilHeader, rv);
    }
    // getResourceName gives the full resource name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
