/*
 * Shows the details of one event, using a view model built from the event passed in the navigation
 * arguments. Once the view exists, the fragment observes four LiveData streams and then asks the
 * view model to load. List items go to a RecyclerView adapter, except the register footer, which
 * is split off and inflated into a separate container below the list. Each emitted event rebinds
 * the share and calendar buttons, and their clicks report to both analytics clients. Event changes
 * are published as a fragment result on the activity's fragment manager.
 */
package com.zenterel.events.details

import android.content.Intent
import android.provider.CalendarContract
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenterel.analytics.events.ContentOwnerType
import com.zenterel.analytics.events.ContentType
import com.zenterel.analytics.events.TrackContentInfo
import com.zenterel.analytics.events.TrackingEvent
import com.zenterel.analytics.events.TrackingEvent.EventContextButton
import com.zenterel.analytics.events.eventAddToCalendar
import com.zenterel.analytics.events.eventClick
import com.zenterel.analytics.legacy.AnalyticsType
import com.zenterel.analytics.legacy.events.EventActionEvents
import com.zenterel.analytics.legacy.events.LifecycleEvents
import com.zenterel.analytics.rudderstack.RudderstackClientType
import com.zenterel.core.entities.event.EventDetailed
import com.zenterel.core.entities.event.OrganizerType
import com.zenterel.core.entities.event.SubscriptionType
import com.zenterel.core.entities.event.eventFormattedLink
import com.zenterel.core.utils.DateUtils
import com.zenterel.core.utils.Event
import com.zenterel.core.utils.ShareProvider
import com.zenterel.core.utils.extension.isNotNullNorEmpty
import com.zenterel.core.utils.extension.toPx
import com.zenterel.events.databinding.EventDetailFooterItemLayoutBinding
import com.zenterel.events.databinding.FragmentEventDetailBinding
import com.zenterel.events.details.viewHolders.FooterViewHolder
import com.zenterel.sharedcomponents.SpacesItemDecoration
import com.zenterel.uicommon.customview.BottomSheetWebView
import com.zenterel.uicommon.utils.findSafeNavController
import com.zenterel.uicommon.utils.hideActionBar
import com.zenterel.uicommon.utils.hideBackButton
import com.zenterel.uicommon.utils.isDarkMode
import com.zenterel.uicommon.utils.resetStatusBar
import com.zenterel.uicommon.utils.useBottomNavigation
import com.zenterel.uicommon.utils.visible
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

class EventDetailFragment : Fragment() {
    companion object {
        /**
         * Request key under which changed events are published; a listener must register with this
         * key on the activity's supportFragmentManager to receive them.
         */
        const val REQUEST_EVENT_CHANGED = "requestEventChanged"
        /**
         * Bundle key holding the changed EventDetailed inside the result.
         */
        const val EVENT_CHANGED = "eventChanged"
    }

    /**
     * Created lazily with args.eventDetailedDTO as its Koin parameter, so the first access must
     * come after the navigation arguments are set; here that is onViewCreated.
     */
    private val viewModel: EventDetailViewModel by viewModel {
        parametersOf(args.eventDetailedDTO)
    }
    /**
     * The legacy client and the Rudderstack client are resolved by qualifier; footer and calendar
     * clicks send each action to both.
     */
    private val analytics: AnalyticsType by inject(named("analytics"))
    private val tracking: RudderstackClientType by inject(named("tracking"))

    private var _binding: FragmentEventDetailBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException. All observers use viewLifecycleOwner, so they stop before it is
     * cleared.
     */
    private val binding get() = _binding!!
    private var footerView: EventDetailFooterItemLayoutBinding? = null

    private var eventAdapter: EventDetailAdapter? = null
    private val args: EventDetailFragmentArgs by navArgs()

    /**
     * Partition keeps the original order, e.g. [header, RegisterFooter, description] gives footer
     * [RegisterFooter] and list [header, description].
     */
    private val eventDetailObserver = Observer<List<EventDetailItem>> {
        // The register footer is shown outside the list, pinned at the bottom
        val (footer, list) = it.partition { item ->
            item is EventDetailItem.RegisterFooterItem
        }
        // Only the first footer item is used and any extras are dropped; with none, null hides the
        // container.
        displayFooter(footer.firstOrNull() as? EventDetailItem.RegisterFooterItem)
        eventAdapter?.submitList(list)
    }

    /**
     * Each emission replaces both click listeners, so a click always uses the latest event.
     */
    private val eventObserver = Observer<EventDetailed> {
        setShareButton(it)
        setCalendarButton(it)
    }

    /**
     * bundleOf throws IllegalArgumentException for value types a Bundle cannot hold, so
     * EventDetailed must be a Bundle-storable type.
     */
    private val onEventChangedObserver = Observer<EventDetailed> {
        requireActivity().supportFragmentManager.setFragmentResult(
            REQUEST_EVENT_CHANGED,
            bundleOf(EVENT_CHANGED to it)
        )
    }

    /**
     * Null wrappers and null content are skipped; only non-null content is sent to analytics.
     */
    private val screenViewObserver = Observer<Event<LifecycleEvents.ScreenViewed>?> {
        it?.contentIfNotHandled?.let { event -> analytics.track(event) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment attaches the returned root itself.
        _binding = FragmentEventDetailBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before the RecyclerView setup below, which reads eventAdapter and would
        // otherwise assign null.
        setupAdapter()

        binding.rvDetail.also {
            it.adapter = eventAdapter
            it.layoutManager = LinearLayoutManager(requireContext())
            it.addItemDecoration(SpacesItemDecoration(16.toPx.toInt()))
        }

        // Observers are registered before getEventDetailed, so updates caused by the load reach
        // them. Because they are bound to viewLifecycleOwner, a recreated view subscribes again
        // without duplicates.
        viewModel.apply {
            screenViewedEvent.observe(viewLifecycleOwner, screenViewObserver)

            eventLD.observe(viewLifecycleOwner, eventObserver)
            eventListLD.observe(viewLifecycleOwner, eventDetailObserver)
            eventChangedLD.observe(viewLifecycleOwner, onEventChangedObserver)

            getEventDetailed()
        }

        binding.closeButton.setOnClickListener {
            findNavController().navigateUp()
        }
    }

    private fun setupAdapter() {
        // The callback's url and organizer are handled independently: an organizer triggers
        // company-page tracking, a url opens a bottom-sheet web view, and either can happen
        // without the other.
        eventAdapter = EventDetailAdapter(isDarkMode()) { url, organizer, origin ->
            organizer?.let { viewModel.trackCompanyPageClicked(it, origin) }
            url?.let {
                BottomSheetWebView(
                    requireActivity(),
                    it
                ).show()
            }
        }
    }

    /**
     * Runs on every resume, including the return from the web view destination, so the status bar,
     * action bar and bottom navigation state are applied again each time.
     */
    override fun onResume() {
        super.onResume()

        resetStatusBar()
        hideBackButton()
        hideActionBar()
        useBottomNavigation(false)
    }

    /**
     * Rebuilds the footer from scratch on every list emission: it sets visibility from the
     * footer's presence, drops the old view and binding, and inflates a new one only when a footer
     * exists.
     */
    private fun displayFooter(footer: EventDetailItem.RegisterFooterItem?) {
        binding.footerContainer.also { container ->
            container.isVisible = footer != null
            container.removeAllViews()
            footerView = null

            footer?.let {
                val footerBinding = EventDetailFooterItemLayoutBinding.inflate(
                    LayoutInflater.from(requireContext()),
                    container,
                    false
                )
                footerView = footerBinding

                // A null link does nothing; otherwise the click is tracked first and then
                // navigates to the web view, passing the footer's isInternalVCF flag.
                FooterViewHolder(binding = footerBinding, onOpenLink = {
                    it?.let {
                        trackFooterClicks(footer)
                        findSafeNavController()
                            .navigate(
                                EventDetailFragmentDirections.actionEventDetailFragmentToEventWebViewFragment(
                                    eventPage = it,
                                    isInternalVCF = footer.isInternalVCF
                                )
                            )
                    }
                }).let { footerViewHolder ->
                    if (footer.subscriptionStatus == SubscriptionType.EXTERNAL_WEBSITE) {
                        // Only external-website subscriptions get the open icon on the secondary
                        // button.
                        footerBinding.secondaryBtn.also { secondaryBtn ->
                            secondaryBtn.setIconResource(com.zenterel.events.R.drawable.ic_open_green)
                            secondaryBtn.setIconTintResource(com.zenterel.events.R.color.white_permanent)
                        }
                    }
                    // Position 0 is passed because this holder is bound by hand and does not sit
                    // in a RecyclerView.
                    footerViewHolder.onBindVewHolder(
                        0,
                        footer
                    )
                }
                container.addView(footerBinding.root)
            }
        }
    }

    /**
     * Uses the footer captured when it was displayed, so the reported button matches what the user
     * saw.
     */
    private fun trackFooterClicks(footer: EventDetailItem.RegisterFooterItem) {
        // The five FooterStatus subtypes are listed with no else branch. Register is split by
        // subscription type: EXTERNAL_WEBSITE gives REGISTER_EXTERNAL, any other gives
        // REGISTER_INTERNAL.
        val eventButton = when (footer.status) {
            is EventDetailItem.RegisterFooterItem.FooterStatus.CompleteRegistration -> {
                EventContextButton.MANAGE_SLOT
            }
            is EventDetailItem.RegisterFooterItem.FooterStatus.OngoingEvent -> {
                EventContextButton.JOIN_EVENT
            }
            is EventDetailItem.RegisterFooterItem.FooterStatus.Register -> {
                if (footer.subscriptionStatus == SubscriptionType.EXTERNAL_WEBSITE) {
                    EventContextButton.REGISTER_EXTERNAL
                } else {
                    EventContextButton.REGISTER_INTERNAL
                }
            }
            is EventDetailItem.RegisterFooterItem.FooterStatus.RegisterToWaitingList -> {
                EventContextButton.SUBSCRIBE_WAITLIST
            }
            is EventDetailItem.RegisterFooterItem.FooterStatus.Unregister -> {
                EventContextButton.UNREGISTER
            }
        }
        // The same click goes to both clients, and the tracking client is given the
        // "event_details" source.
        analytics.track(EventActionEvents.EventClick(footer.eventId, eventButton))
        tracking.track(TrackingEvent.eventClick(footer.eventId, eventButton, "event_details"))
    }

    private fun setShareButton(eventDetailed: EventDetailed) {
        binding.shareButton.also {
            val eventFormattedLink = eventDetailed.eventFormattedLink
            // Visible only when the formatted link is neither null nor empty. The listener is
            // still set when hidden, so it cannot be clicked then.
            it.isVisible = eventFormattedLink.isNotNullNorEmpty()
            it.setOnClickListener {
                // A share click is reported twice, once to the legacy client and once through the
                // view model, before the share sheet opens with the link and title.
                analytics.track(EventActionEvents.EventShared(eventDetailed.id))
                viewModel.trackEventShared(eventDetailed.id)
                ShareProvider(
                    com.zenterel.events.R.drawable.squircle,
                    requireContext(),
                    lifecycleScope
                ).share(
                    source = eventFormattedLink, title = eventDetailed.title
                )
            }
        }
    }

    private fun setCalendarButton(eventDetailed: EventDetailed) {
        binding.calendarButton.also {
            // Unlike the share button, the calendar button is shown for every event.
            it.visible()

            it.setOnClickListener {
                analytics.track(EventActionEvents.EventAddToCalendar(eventDetailed.id))
                // Maps the organizer type one to one, with COMPANY to Company and SCHOOL to
                // School, and has no else branch.
                val ownerType = when (eventDetailed.organizer.type) {
                    OrganizerType.COMPANY -> {
                        ContentOwnerType.Company
                    }
                    OrganizerType.SCHOOL -> {
                        ContentOwnerType.School
                    }
                }

                val contentInfo = TrackContentInfo(
                    id = eventDetailed.id,
                    contentType = ContentType.Event,
                    ownerId = eventDetailed.organizer.id,
                    ownerType = ownerType,
                    public = eventDetailed.private != true
                )
                tracking.track(TrackingEvent.eventAddToCalendar(eventDetailed.id, contentInfo))

                // Converted to epoch milliseconds for the calendar extras; null whenever DateUtils
                // returns null.
                val startAt = DateUtils.getZonedDateTime(eventDetailed.startAt)
                    ?.toInstant()
                    ?.toEpochMilli()
                val endAt = DateUtils.getZonedDateTime(eventDetailed.endAt)
                    ?.toInstant()
                    ?.toEpochMilli()

                // Joins the link and the description with a blank line between them, and missing
                // parts become empty, e.g. link "L" and description null gives "L" plus two line
                // separators.
                val description = "${eventDetailed.eventFormattedLink.orEmpty()}" +
                    "${System.lineSeparator()}${System.lineSeparator()}" +
                    "${eventDetailed.description.orEmpty()}"

                // An ACTION_INSERT on the Events content URI asks a calendar app to open a
                // prefilled new event marked busy.
                val intent = Intent(Intent.ACTION_INSERT)
                    .setData(CalendarContract.Events.CONTENT_URI)
                    .putExtra(
                        CalendarContract.EXTRA_EVENT_BEGIN_TIME,
                        startAt
                    )
                    .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endAt)
                    .putExtra(CalendarContract.Events.TITLE, eventDetailed.title)
                    .putExtra(CalendarContract.Events.DESCRIPTION, description)
                    .putExtra(CalendarContract.Events.EVENT_LOCATION, eventDetailed.location)
                    .putExtra(
                        CalendarContract.Events.AVAILABILITY,
                        CalendarContract.Events.AVAILABILITY_BUSY
                    )
                // Throws ActivityNotFoundException if no installed app handles the insert intent.
                startActivity(intent)
            }
        }
    }

    override fun onDestroyView() {
        // References to the view, footer and adapter are dropped before super, so none outlive the
        // view; the adapter is rebuilt in the next onViewCreated.
        _binding = null
        footerView = null
        eventAdapter = null
        super.onDestroyView()
    }
}
