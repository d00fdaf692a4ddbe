/*
 * Inflates the shortlist info layout as the fragment's view and keeps its binding only while that
 * view exists.
 */
package com.zenterel.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.zenterel.home.databinding.FragmentShortlistMoreInfoBinding

/**
 * Static screen explaining the shortlist; its wording lives in fragment_shortlist_more_info.
 */
class OnBoardingShortListMoreInfoFragment : Fragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that span gives
     * null.
     */
    private var _binding: FragmentShortlistMoreInfoBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FragmentShortlistMoreInfoBinding.inflate(inflater, container, false)
        .also { _binding = it }
        .root

    override fun onDestroyView() {
        // Dropping the binding lets the old views be collected while the fragment object lives on,
        // for example on the back stack. It is cleared before super.onDestroyView runs.
        _binding = null
        super.onDestroyView()
    }
}
