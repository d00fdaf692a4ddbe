/*
 * Models a detailed event: it is built from a network response, carried between Android components
 * as a Parcel, and turned into a registration status and a tracked page link.
 * EventResponse.toModel converts raw status and type values into enums and nested responses into
 * models. writeToParcel and CREATOR.createFromParcel share one positional layout, so the two must
 * change together. getStatus branches on subscriptionStatus and sends every case without an active
 * subscription to getUnregisterState. That method parses the date strings and picks the first
 * matching reason. eventFormattedLink appends fixed campaign parameters to the event page link.
 */
package com.zenterel.core.entities.event

import android.os.Parcel
import android.os.Parcelable
import com.zenterel.core.entities.profile.Location
import android.net.Uri
import com.zenterel.core.entities.profile.toModelOrNull
import com.zenterel.core.utils.DateUtils
import com.zenterel.core.utils.extension.isNotNullNorEmpty
import timber.log.Timber

/**
 * Dates stay raw strings here and are parsed only in getUnregisterState. The enum fields are
 * parcelled by constant name, so reading a parcel back needs the same constant names.
 */
data class EventDetailed(
    val id: String,
    val title: String,
    val kind: String,
    val coverUrl: String? = null,
    val startAt: String,
    val endAt: String,
    val location: String? = null,
    val locationType: LocationType,
    val locationObject: Location? = null,
    val room: String? = null,
    val subscriptionStatus: SubscriptionStatus = SubscriptionStatus.UNDEFINED,
    val schoolOwner: SchoolOwner? = null,
    val companyOwner: CompanyOwner? = null,
    val description: String,
    val private: Boolean? = false,
    val partners: List<Partner>,
    val interestedStudentsValue: Int = 0,
    val registrationStartAt: String? = null,
    val registrationDeadline: String? = null,
    val unregistrationDeadline: String? = null,
    val registrationFull: Boolean = false,
    val subscriptionType: SubscriptionType,
    val subscriptionWebsiteUrl: String? = null,
    val subscriptionEmailAddress: String? = null,
    val registrable: Boolean = false,
    val jtEventPage: String? = null,
    val maxApplicants: Int = 0,
    val isOngoing: Boolean = false,
    val withSubEvents: Boolean = false,
    val registrationStatus: RegistrationStatus = RegistrationStatus.REGISTRATION_STATUS_UNDEFINED,
    val unregistrable: Boolean = false,
    val organizer: Organizer,
    val waitingListEnabled: Boolean = false,
    val videoConferenceUrl: String? = null,
    val isInternalVCF: Boolean = false,
) : Parcelable
{
    override fun describeContents(): Int {
        return 0
    }

    // The write order is the whole format: createFromParcel reads the same sequence by position.
    // Nullable strings rely on writeString's own null marker, while nullable nested objects get an
    // explicit 0/1 int before them.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(kind)
        dest.writeString(coverUrl)
        dest.writeString(startAt)
        dest.writeString(endAt)
        dest.writeString(location)
        // Stored by name and restored with valueOf, which throws IllegalArgumentException for a
        // name the enum does not have.
        dest.writeString(locationType.name)
        // A 0 means null. A 1 means a Location follows, written through its own writeToParcel with
        // no class name, so the reader must call Location.CREATOR directly.
        if (locationObject == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            locationObject.writeToParcel(dest, flags)
        }

        dest.writeString(room)
        dest.writeString(subscriptionStatus.name)
        if (schoolOwner == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            schoolOwner.writeToParcel(dest, flags)
        }
        if (companyOwner == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            companyOwner.writeToParcel(dest, flags)
        }
        dest.writeString(description)
        // This field is tri-state and so takes two ints: null writes 0 alone, true writes 1 then
        // 1, false writes 1 then 0.
        if (private == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (private) 1 else 0)
        }
        // The count goes first so the reader knows how many Partner records follow. An empty list
        // writes only 0.
        dest.writeInt(partners.size)
        partners.forEach {
            it.writeToParcel(dest, flags)
        }
        dest.writeInt(interestedStudentsValue)
        dest.writeString(registrationStartAt)
        dest.writeString(registrationDeadline)
        dest.writeString(unregistrationDeadline)
        dest.writeInt(if (registrationFull) 1 else 0)
        dest.writeString(subscriptionType.name)
        dest.writeString(subscriptionWebsiteUrl)
        dest.writeString(subscriptionEmailAddress)
        dest.writeInt(if (registrable) 1 else 0)
        dest.writeString(jtEventPage)
        dest.writeInt(maxApplicants)
        dest.writeInt(if (isOngoing) 1 else 0)
        dest.writeInt(if (withSubEvents) 1 else 0)
        dest.writeString(registrationStatus.name)
        dest.writeInt(if (unregistrable) 1 else 0)
        // Unlike the other nested objects, this uses writeParcelable, which records the class.
        // That is why the reader passes Organizer's class loader.
        dest.writeParcelable(organizer, flags)
        dest.writeInt(if (waitingListEnabled) 1 else 0)
        dest.writeString(videoConferenceUrl)
        dest.writeInt(if (isInternalVCF) 1 else 0)
    }


    // The companion object named CREATOR is the Parcelable.Creator that Android looks up to
    // rebuild instances.
    companion object  CREATOR: Parcelable.Creator<EventDetailed> {
        /**
         * Arguments are read positionally to match writeToParcel. The !! on required strings and
         * on organizer throws NullPointerException if the parcel holds null at that spot.
         */
        override fun createFromParcel(source: Parcel): EventDetailed {
            return EventDetailed(
                source.readString() !!,
                source.readString()!!,
                source.readString()!!,
                source.readString(),
                source.readString()!!,
                source.readString()!!,
                source.readString(),
                LocationType.valueOf(source.readString()!!),
                if (source.readInt() == 0) null else Location.CREATOR.createFromParcel(source),
                source.readString(),
                SubscriptionStatus.valueOf(source.readString()!!),
                if (source.readInt() == 0) null else SchoolOwner.CREATOR.createFromParcel(source),
                if (source.readInt() == 0) null else CompanyOwner.CREATOR.createFromParcel(source),
                source.readString()!!,
                if (source.readInt() == 0) null else source.readInt() != 0,
                { val partnersSize = source.readInt()
                    // The enclosing lambda is invoked immediately, so the list is built inline as
                    // a constructor argument. A count of 0 yields an empty list.
                    val partnersList = mutableListOf<Partner>()
                    repeat (partnersSize) {
                        partnersList.add(Partner.CREATOR.createFromParcel(source))
                    }
                    partnersList }(),
                source.readInt(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readInt() != 0,
                SubscriptionType.valueOf(source.readString()!!),
                source.readString(),
                source.readString(),
                source.readInt() != 0,
                source.readString(),
                source.readInt(),
                source.readInt() != 0,
                source.readInt() != 0,
                RegistrationStatus.valueOf(source.readString()!!),
                source.readInt() != 0,
                source.readParcelable(Organizer::class.java.classLoader)!!,
                source.readInt() != 0,
                source.readString(),
                source.readInt() != 0,
            )
        }

        /**
         * Each slot is null until Android fills it.
         */
        override fun newArray(size: Int): Array<EventDetailed?> {
            return arrayOfNulls(size)
        }
    }
}

/**
 * Only the event field of EventDetail is passed; it comes from the nested EventResponse
 * conversion.
 */
fun EventDetailResponse.toModel(): EventDetail {
    val eventDetailed = this.event.toModel()

    return EventDetail(
        event = eventDetailed,
    )
}

/**
 * CONFIRMED becomes Registered and carries the unregistrable flag, the ongoing flag and the video
 * link. The five statuses without an active subscription are explained by getUnregisterState. The
 * when has no else branch, so every SubscriptionStatus constant must be listed here.
 */
fun EventDetailed.getStatus(): EventStatus {
    return when (subscriptionStatus) {
        SubscriptionStatus.NOT_DEFINED,
        SubscriptionStatus.CANCELLED,
        SubscriptionStatus.INTERESTED,
        SubscriptionStatus.REGISTRATION_FORBIDDEN,
        SubscriptionStatus.UNDEFINED ->
            getUnregisterState()
        SubscriptionStatus.CONFIRMED -> EventStatus.Registered(
            canUnregister = unregistrable,
            isOngoing = isOngoing,
            eventLink = videoConferenceUrl,
        )
        SubscriptionStatus.MANDATORY_SUB_EVENT -> EventStatus.RegistrationNotCompleted
        SubscriptionStatus.PENDING -> EventStatus.PendingValidation
        SubscriptionStatus.REJECTED -> EventStatus.RegistrationRefused
        SubscriptionStatus.WAITING -> EventStatus.WaitingList
    }
}

/**
 * The when takes the first matching branch, so the order sets priority. An exception thrown inside
 * the runCatching block is logged with the event id, and the reason falls back to Undefined.
 */
fun EventDetailed.getUnregisterState(): EventStatus {
    // The takeIf turns an empty string into null before it reaches the parser, so "" is handled
    // like a missing deadline.
    val parsedDeadline = registrationDeadline
        ?.takeIf(String::isNotNullNorEmpty)
        ?.let {
            DateUtils.getZonedDateTime(it)
        }
    val parsedStartDate = registrationStartAt
        ?.takeIf(String::isNotNullNorEmpty)
        ?.let { DateUtils.getZonedDateTime(it) }
    val isEventFull = registrationFull
    // This is the registrable flag under another local name. It sends registrable events with no
    // deadline to Undefined and turns off the waiting list in EventFull.
    val onlyVisibleToStudents = registrable
    val reasonResult = runCatching {
        when {
            // This is checked first, so a forbidden registration reports Unauthorized even when
            // the event is full or open.
            subscriptionStatus == SubscriptionStatus.REGISTRATION_FORBIDDEN -> {
                EventStatus.NotRegistered.Reason.Unauthorized
            }

            // Registrable without a deadline, or an undefined registration status,
            // is reported as undefined.
            (onlyVisibleToStudents && parsedDeadline == null) ||
                (
                    registrationStatus ==
                        RegistrationStatus.REGISTRATION_STATUS_UNDEFINED
                    ) -> {
                EventStatus.NotRegistered.Reason.Undefined
            }

            // Saying when registration opens needs a start date; without a parsable one the reason
            // is Undefined.
            registrationStatus ==
                RegistrationStatus.REGISTRATION_STATUS_NOT_OPENED -> {
                if (parsedStartDate != null) {
                    EventStatus.NotRegistered.Reason.RegistrationNotOpened(parsedStartDate)
                } else {
                    EventStatus.NotRegistered.Reason.Undefined
                }
            }

            // Fullness is tested before OPENED, so an open but full event reports EventFull. For
            // example, registrable=false with waitingListEnabled=true gives
            // waitingListEnabled=true, while registrable=true gives false.
            isEventFull -> {
                EventStatus.NotRegistered.Reason.EventFull(
                    date = parsedDeadline,
                    waitingListEnabled = !onlyVisibleToStudents && waitingListEnabled,
                )
            }

            // The deadline passed here can be null only when registrable is false, because
            // registrable events without a deadline already returned Undefined.
            registrationStatus ==
                RegistrationStatus.REGISTRATION_STATUS_OPENED -> {
                EventStatus.NotRegistered.Reason.DidNotRegister(parsedDeadline)
            }

            // Reached only for events that are not full, since fullness is tested earlier.
            registrationStatus ==
                RegistrationStatus.REGISTRATION_STATUS_CLOSED -> {
                EventStatus.NotRegistered.Reason.RegistrationClosed
            }

            else -> EventStatus.NotRegistered.Reason.Undefined
        }
    }.onFailure {
        Timber.e(it, "event id : $id")
    }
    // Wraps the chosen reason. A failure inside runCatching yields Undefined rather than
    // propagating.
    return EventStatus.NotRegistered(
        reason = reasonResult.getOrDefault(EventStatus.NotRegistered.Reason.Undefined),
    )
}

/**
 * Returns "" when jtEventPage is null or empty. If the link's query is "id=5", the result's query
 * becomes "id=5&utm_campaign=event&utm_medium=referral&utm_source=app". If the link has no query
 * or an empty one, the parameters become the whole query.
 */
val EventDetailed.eventFormattedLink: String get() {
    return jtEventPage?.takeIf(String::isNotEmpty)?.let { link ->
        // The parameters are appended to the encoded query as they stand, so the rest of the link
        // keeps its original encoding.
        val utm = "utm_campaign=event&utm_medium=referral&utm_source=app"
        val uri = Uri.parse(link)
        uri.buildUpon()
            .encodedQuery(uri.encodedQuery?.takeIf { it.isNotEmpty() }?.let { "$it&$utm" } ?: utm)
            .build()
            .toString()
    } ?: ""
}

/**
 * Raw status, type and location values go through each enum's fromValue. Nested objects go through
 * toModelOrNull, and partners whose conversion returns null are dropped by mapNotNull. A null
 * is_internal_vcf becomes false.
 */
fun EventResponse.toModel(): EventDetailed {
    return EventDetailed(
        id = id,
        title = this.title,
        kind = kind,
        coverUrl = cover_url,
        startAt = start_at,
        endAt = end_at,
        location = location,
        locationType = LocationType.fromValue(location_type),
        locationObject = location_object?.toModelOrNull(),
        room = room,
        subscriptionStatus = SubscriptionStatus.fromValue(subscription_status),
        schoolOwner = school_owner?.toModelOrNull(),
        companyOwner = company_owner?.toModelOrNull(),
        description = this.description,
        private = this.private,
        partners = this.partners.mapNotNull(PartnerResponse::toModelOrNull),
        interestedStudentsValue = interested_students_value,
        registrationStartAt = registration_start_at,
        registrationDeadline = registration_deadline,
        unregistrationDeadline = unregistration_deadline,
        registrationFull = registration_full,
        subscriptionType = SubscriptionType.fromValue(subscription_type),
        subscriptionWebsiteUrl = subscription_website_url,
        subscriptionEmailAddress = subscription_email_address,
        registrable = this.registrable,
        jtEventPage = jt_event_page,
        maxApplicants = max_applicants,
        isOngoing = is_ongoing,
        withSubEvents = with_sub_events,
        registrationStatus = RegistrationStatus.fromValue(registration_status),
        unregistrable = unregistrable,
        organizer = organizer.toModel(),
        waitingListEnabled = waiting_list_enabled,
        videoConferenceUrl = this.videoconference_url,
        isInternalVCF = is_internal_vcf ?: false,
    )
}
