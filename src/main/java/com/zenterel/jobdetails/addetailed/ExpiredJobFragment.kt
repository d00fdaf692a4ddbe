/*
 * Shows a static screen inflated from FragmentExpiredJobBinding, with the back button hidden and
 * bottom navigation turned off. Its only action is a button that returns to the previous
 * destination through navigateUp. The binding is created in onCreateView and cleared in
 * onDestroyView, so binding may only be used between those two calls.
 */
package com.zenterel.jobdetails.addetailed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.zenterel.jobdetails.databinding.FragmentExpiredJobBinding
import com.zenterel.uicommon.utils.hideBackButton
import com.zenterel.uicommon.utils.useBottomNavigation

class ExpiredJobFragment : Fragment() {

  private var _binding: FragmentExpiredJobBinding? = null

  // Binding object instance valid between onCreateView and onDestroyView.
  private val binding get() = _binding!!

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    _binding = FragmentExpiredJobBinding.inflate(layoutInflater, container, false)
    return binding.root
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?,
  ) {
    super.onViewCreated(view, savedInstanceState)
    hideBackButton()
    useBottomNavigation(false)
    binding.fgExpiredJobBt.setOnClickListener { findNavController().navigateUp() }
  }

  override fun onDestroyView() {
    // Clearing the binding drops the destroyed view hierarchy, and any later read of binding
    // throws NullPointerException.
    _binding = null
    super.onDestroyView()
  }
}
