/*
 * Shows a paged, searchable list of events and sends deep links on to an event's detail screen.
 * When the view is created it sets up the action bar and handles any eventId or eventUrl argument.
 * It then wires the RecyclerView and observes eventListLD, pushing each list into the
 * EventListAdapter. Search text is debounced and passed to updateQuery; the collecting job starts
 * in onResume and is cancelled in onPause. A fragment result keyed "requestEventChanged" sends an
 * edited EventDetailed back to the view model, and the binding and overlay loader are released in
 * onDestroyView.
 */
package com.zenterel.events.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.zenterel.analytics.legacy.AnalyticsType
import com.zenterel.analytics.legacy.events.LifecycleEvents
import com.zenterel.core.RedirectionManager
import com.zenterel.core.entities.event.EventDetailed
import com.zenterel.core.utils.Result
import com.zenterel.core.utils.extension.isNotNullNorEmpty
import com.zenterel.core.utils.extension.toPx
import com.zenterel.events.R
import com.zenterel.events.databinding.FragmentEventListBinding
import com.zenterel.events.details.EventDetailedDTO.EventDetailedId
import com.zenterel.events.details.EventDetailedDTO.EventDetailedObject
import com.zenterel.network.repository.login.ErrorParsingUrl
import com.zenterel.network.repository.login.ErrorTechnical
import com.zenterel.sharedcomponents.SpacesItemDecoration
import com.zenterel.uicommon.customview.ProgressDialog
import com.zenterel.uicommon.utils.afterTextChanges
import com.zenterel.uicommon.utils.findSafeNavController
import com.zenterel.uicommon.utils.hideBackButton
import com.zenterel.uicommon.utils.hideKeyboard
import com.zenterel.uicommon.utils.setActionBarTitle
import com.zenterel.uicommon.utils.useBottomNavigation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named

class EventListFragment : Fragment() {

    companion object {
        /**
         * Debounce window in milliseconds for search input, so a query is sent only after typing
         * pauses this long.
         */
        private const val AUTO_COMPLETE_DELAY = 300L
        private const val SCREEN_NAME = "events"
    }

    private val eventListViewModel: EventListViewModel by viewModel()

    /**
     * Set only between onCreateView and onDestroyView; reading binding outside that window throws
     * because of the non-null assertion.
     */
    private var _binding: FragmentEventListBinding? = null
    private val binding: FragmentEventListBinding
        get() = _binding!!

    private val analytics: AnalyticsType by inject(named("analytics"))
    /**
     * Handle on the search collector, kept so onPause can cancel it, since each onResume launches
     * a new one.
     */
    private var listenToKeyBoardJob: Job? = null
    /**
     * Rebuilt from the bundle on every read, so it reflects the stripped arguments that
     * setDeepLinkRedirection installs.
     */
    private val args get() = arguments?.let { EventListFragmentArgs.fromBundle(it) }
    /**
     * Created on the first loading state and reused for later ones.
     */
    private var overlayLoader: ProgressDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        analytics.track(LifecycleEvents.ScreenViewed(SCREEN_NAME))
        _binding = FragmentEventListBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hideBackButton()
        setActionBarTitle(getString(R.string.bottom_navigation_events_item_title))
        (activity as? AppCompatActivity)?.supportActionBar?.elevation = 0f
        setDeepLinkRedirection()
        initList()
        observeEventList()

        // Registered on the activity's fragment manager but bound to viewLifecycleOwner, so it is
        // removed with the view; a missing or null "eventChanged" parcel is ignored.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "requestEventChanged",
            viewLifecycleOwner
        ) { _, resultBundle ->
            val result: EventDetailed? = resultBundle.getParcelable("eventChanged")
            result?.let { eventListViewModel.updateEvent(it) }
        }
    }

    private fun observeEventList() {
        // The observer is registered before getEventList so the first emitted list reaches the
        // adapter.
        eventListViewModel.eventListLD.observe(
            viewLifecycleOwner,
            ::handleEventList
        )
        eventListViewModel.getEventList()
    }

    private fun handleEventList(eventList: List<EventListItem>) {
        // If the adapter is absent or not an EventListAdapter, the list is dropped without error.
        binding.rv.adapter.let { it as? EventListAdapter }
            ?.submitList(eventList)
    }

    private fun initList() {
        // The first lambda opens the detail screen by the clicked card's id; the second, given to
        // the adapter as its other callback, requests the list again.
        val adapter = EventListAdapter(
            { eventCard ->
                findSafeNavController().navigate(
                    EventListFragmentDirections.actionEventListFragmentToEventDetailFragment(
                        EventDetailedId(eventCard.id)
                    )
                )
            },
            { eventListViewModel.getEventList() }
        )

        binding.rv.layoutManager = LinearLayoutManager(requireContext())
        binding.rv.adapter = adapter
        // The predicate returns false for positions 0 and 1 and true for every other position.
        binding.rv.addItemDecoration(
            SpacesItemDecoration(
                16.toPx.toInt(),
                { position: Int, _ -> position != 0 && position != 1 }
            )
        )
        // Load the next page once the last item becomes visible
        binding.rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val layoutManager: LinearLayoutManager? =
                    binding.rv.layoutManager as? LinearLayoutManager
                layoutManager?.let {
                    // Example: with 20 items and the last visible position at 19, 19 + 1 equals
                    // 20, so another page is requested; this runs on every scroll state change
                    // while the end stays visible.
                    if (it.itemCount == it.findLastVisibleItemPosition() + 1) {
                        eventListViewModel.getEventList()
                    }
                }
            }
        })
        // Touching the list removes focus from the search field, which leads to
        // handleFocus(false); returning false lets the RecyclerView still handle the touch.
        binding.rv.setOnTouchListener { _, _ ->
            binding.fgSearchEtHeader.clearFocus()
            false
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume and relaunches the search collector that onPause cancelled.
        setupSearchEditBehaviour()
        useBottomNavigation(true)
        requireActivity().invalidateOptionsMenu()
        eventListViewModel.trackScreen()
    }

    override fun onPause() {
        listenToKeyBoardJob?.cancel()
        listenToKeyBoardJob = null
        super.onPause()
    }

    private fun setupSearchEditBehaviour() {
        with(binding.fgSearchEtHeader) {
            listenToKeyBoardJob = listenToSearch()
            setOnFocusChangeListener { _, hasFocus ->
                handleFocus(hasFocus)
            }
        }
    }

    /**
     * Collected in a new scope on the main dispatcher rather than a lifecycle scope, so the
     * returned job is the only way to stop it.
     */
    @FlowPreview
    @ExperimentalCoroutinesApi
    private fun TextInputEditText.listenToSearch() =
        afterTextChanges()
            .debounce(AUTO_COMPLETE_DELAY)
            .onEach {
                eventListViewModel.updateQuery(it)
            }
            .launchIn(CoroutineScope(Dispatchers.Main + Job()))

    private fun handleFocus(hasFocus: Boolean) {
        with(binding) {
            // With focus, the start icon becomes a back arrow that hides the keyboard and clears
            // focus, which calls this method again with false.
            if (hasFocus) {
                fgSearchTilHeader.startIconDrawable = AppCompatResources.getDrawable(
                    fgSearchTilHeader.context,
                    R.drawable.ic_arrow_back_green
                )
                fgSearchTilHeader.setStartIconOnClickListener {
                    hideKeyboard()
                    fgSearchEtHeader.clearFocus()
                }
            } else {
                // When focus is lost, the icon reverts to the search glass and the current text is
                // sent at once, without waiting for the debounce.
                fgSearchTilHeader.startIconDrawable = AppCompatResources.getDrawable(
                    fgSearchTilHeader.context,
                    R.drawable.ic_glass_green
                )
                hideKeyboard()
                eventListViewModel.updateQuery(fgSearchEtHeader.text.toString())
            }
        }
    }

    private fun setDeepLinkRedirection() {
        // Copy of the arguments without the deep-link keys, taken before navigating so the
        // arguments are still complete for the checks below.
        val bundle = args?.toBundle()?.apply {
            remove("eventUrl")
            remove("eventId")
        }

        // eventId wins over eventUrl, so only one of them is acted on.
        if (args?.eventId.isNotNullNorEmpty()) {
            args?.eventId?.let { eventId ->
                findSafeNavController().navigate(
                    EventListFragmentDirections.actionEventListFragmentToEventDetailFragment(
                        EventDetailedId(eventId)
                    )
                )
            }
        } else if (args?.eventUrl.isNotNullNorEmpty()) {
            // The observer is attached before the request so the loading and result states reach
            // it.
            observeParsedEventDetailed()
            eventListViewModel.getEventFromUnivLink(args!!.eventUrl!!)
        }

        // Swapping in the stripped copy stops the deep link from firing again when this view is
        // recreated, for example after returning from the detail screen.
        arguments?.clear()
        arguments = bundle
    }

    private fun observeParsedEventDetailed() {
        eventListViewModel.eventDetailedLD.observe(viewLifecycleOwner) {
            // The state is read through getContentIfNotHandled; anything not matched below,
            // including null, falls to else and does nothing.
            when (val state = it.getContentIfNotHandled()) {
                is Result.Loading -> showOverlayLoader()
                is ErrorParsingUrl -> {
                    hideOverlay()
                    // A URL that could not be parsed into an event is passed to RedirectionManager
                    // together with the current context.
                    RedirectionManager.manageUniversalLink(state.url, requireContext())
                }
                is ErrorTechnical -> hideOverlay()
                is Result.Success -> {
                    hideOverlay()
                    findSafeNavController().navigate(
                        EventListFragmentDirections.actionEventListFragmentToEventDetailFragment(
                            EventDetailedObject(state.data)
                        )
                    )
                }
                else -> Unit
            }
        }
    }

    private fun showOverlayLoader() {
        // Reuses the existing dialog so that only one is added to binding.container for each view.
        if (overlayLoader != null) {
            overlayLoader?.show()
        } else {
            overlayLoader = ProgressDialog(requireContext())
            overlayLoader?.addToConstraintLayout(binding.container)
            overlayLoader?.show()
        }
    }

    private fun hideOverlay() {
        overlayLoader?.hide()
    }

    override fun onDestroyView() {
        // Clearing both drops references to this view and the dialog attached to it; the next view
        // creates a fresh overlay.
        _binding = null
        overlayLoader = null
        super.onDestroyView()
    }
}
