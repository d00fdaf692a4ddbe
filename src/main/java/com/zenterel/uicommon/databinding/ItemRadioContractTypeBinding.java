/*
 * Wraps a layout whose root is itself a RadioButton. inflate builds the view and hands it to bind,
 * which checks for null and casts the root; no child views are looked up.
 */
package com.zenterel.uicommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.viewbinding.ViewBinding;

import com.zenterel.uicommon.R;

/**
 * A view binding class for the layout resource {@code item_radio_contract_type}.
 */
public final class ItemRadioContractTypeBinding implements ViewBinding {
    private final RadioButton rootView;

    /**
     * The layout item radio button.
     */
    public final RadioButton rb;

    private ItemRadioContractTypeBinding(RadioButton rootView, RadioButton rb) {
        this.rootView = rootView;
        this.rb = rb;
    }

    @Override
    public RadioButton getRoot() {
        return rootView;
    }

    public static ItemRadioContractTypeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemRadioContractTypeBinding inflate(LayoutInflater inflater, ViewGroup parent,
        boolean attachToParent) {
        // Inflating without attaching keeps the returned root as the RadioButton rather than the
        // parent; addView below attaches it when asked and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_radio_contract_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemRadioContractTypeBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // rb is the root itself, so rb and getRoot() are one object; a root of any other type
        // fails this cast with ClassCastException.
        RadioButton rb = (RadioButton) rootView;

        return new ItemRadioContractTypeBinding((RadioButton) rootView, rb);
    }
}
