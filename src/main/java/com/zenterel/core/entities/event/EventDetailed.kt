package com.zenterel.core.entities.event

import android.os.Parcel
import android.os.Parcelable
import com.zenterel.core.entities.profile.Location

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
    // Zero means the parcel carries no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Parcel is positional with no field tags, so every write here must match, in order and type,
    // the read at the same position in createFromParcel. Adding, removing or reordering a field on
    // only one side shifts every value read after it.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(kind)
        dest.writeString(coverUrl)
        dest.writeString(startAt)
        dest.writeString(endAt)
        dest.writeString(location)
        // Enums travel as their constant name, and the reader rebuilds them with valueOf. A name
        // with no matching constant makes valueOf throw IllegalArgumentException.
        dest.writeString(locationType.name)
        // A 0/1 presence flag comes before each nullable nested object, because the reader cannot
        // tell an absent object from the next field's bytes.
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
        // Two ints keep null distinct from false. Null is written as 0; false is written as 1 then
        // 0; true is written as 1 then 1.
        if (private == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (private) 1 else 0)
        }
        // The count is written first so the reader knows how many records to read. For example,
        // two partners write 2 followed by two Partner records.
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
        // Organizer is non-null, so it is written with no presence flag.
        organizer.writeToParcel(dest, flags)
        dest.writeInt(if (waitingListEnabled) 1 else 0)
        dest.writeString(videoConferenceUrl)
        dest.writeInt(if (isInternalVCF) 1 else 0)
    }


    // Android finds the creator through a static field named CREATOR, which this companion
    // object's name provides.
    companion object  CREATOR: Parcelable.Creator<EventDetailed> {
        /**
         * Non-null Strings are read with !!, so a null at those positions throws.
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
                Organizer.CREATOR.createFromParcel(source),
                source.readInt() != 0,
                source.readString(),
                source.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<EventDetailed?> {
            return arrayOfNulls(size)
        }
    }
}
