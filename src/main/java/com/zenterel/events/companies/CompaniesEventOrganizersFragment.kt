/*
 * Shows the organizers screen by inflating its view binding when the view is created and dropping
 * it when the view is destroyed; its view model comes from Koin and is created lazily on first
 * access.
 */
package com.zenterel.events.companies

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.zenterel.events.databinding.FragmentCompaniesEventOrganizersBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class CompaniesEventOrganizersFragment : Fragment() {

    private val viewModel by viewModel<CompaniesEventOrganizersViewModel>()

    private var _binding: FragmentCompaniesEventOrganizersBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView, because _binding is null outside
     * that window.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentCompaniesEventOrganizersBinding.inflate(
            layoutInflater,
            container,
            false
        )
        return binding.root
    }

    override fun onDestroyView() {
        // Clearing the binding lets the destroyed view hierarchy be collected while the fragment
        // itself may still be kept, for example on the back stack.
        _binding = null
        super.onDestroyView()
    }
}
