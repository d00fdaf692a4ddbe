/*
 * Defines the School model that is passed between Android components through a Parcel, maps server
 * responses into it, and provides a fixed self-taught placeholder. writeToParcel and
 * createFromParcel must stay in lockstep: the reader consumes values in exactly the order and
 * encoding the writer emits, so adding or moving a field means changing both. A main career center
 * is written recursively with the same layout, behind a 0/1 presence flag, and SchoolConf follows
 * it. The response mappers replace absent flags with false, an absent logo with "" and an absent
 * config with its defaults.
 */
package com.zenterel.core.entities

import android.os.Parcel
import android.os.Parcelable

data class School(
    val id: String,
    val name: String,
    val uuid: String,
    val hasCC: Boolean,
    val hasCourses: Boolean,
    val hasSSO: Boolean = false,
    val logoUrl: String,
    val ccDomainNames: List<String>,
    val allowMultipleCurriculums: Boolean,
    val organizationDomain: String,
    val entityColor: String,
    val mainCareerCenter: School?,
    val schoolConf: SchoolConf = SchoolConf(),
    val jtConnectHasSSO: Boolean = false,
    val country: String? = null,
) : Parcelable {

    /**
     * True when either SSO flag is set, so a school with only jtConnectHasSSO still counts as SSO.
     */
    val isSSO: Boolean
        get() = hasSSO || jtConnectHasSSO

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(uuid)
        // Booleans travel as ints; the reader treats any nonzero value as true.
        parcel.writeInt(if (hasCC) 1 else 0)
        parcel.writeInt(if (hasCourses) 1 else 0)
        parcel.writeInt(if (hasSSO) 1 else 0)
        parcel.writeString(logoUrl)
        parcel.writeStringList(ccDomainNames)
        parcel.writeInt(if (allowMultipleCurriculums) 1 else 0)
        parcel.writeString(organizationDomain)
        parcel.writeString(entityColor)
        // A presence flag comes before the optional career center, so the reader knows whether to
        // recurse or return null.
        if (mainCareerCenter == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            mainCareerCenter.writeToParcel(parcel, flags)
        }
        // The config is written after the career center, so the reader must read it after the
        // career center too.
        schoolConf.writeToParcel(parcel, flags)
        parcel.writeInt(if (jtConnectHasSSO) 1 else 0)
        // Country is nullable and is read back without !!, unlike the earlier strings.
        parcel.writeString(country)
    }

    companion object CREATOR : Parcelable.Creator<School> {
        override fun createFromParcel(parcel: Parcel): School {
            // Values are read in write order; each !! throws NullPointerException if a required
            // string or list arrived as null.
            return School(
                id = parcel.readString()!!,
                name = parcel.readString()!!,
                uuid = parcel.readString()!!,
                hasCC = parcel.readInt() != 0,
                hasCourses = parcel.readInt() != 0,
                hasSSO = parcel.readInt() != 0,
                logoUrl = parcel.readString()!!,
                ccDomainNames = parcel.createStringArrayList()!!,
                allowMultipleCurriculums = parcel.readInt() != 0,
                organizationDomain = parcel.readString()!!,
                entityColor = parcel.readString()!!,
                if (parcel.readInt() == 0) null else School.createFromParcel(parcel),
                schoolConf = SchoolConf.createFromParcel(parcel),
                jtConnectHasSSO = parcel.readInt() != 0,
                country = parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<School?> {
            return arrayOfNulls(size)
        }
    }
}

private const val SCHOOL_SELF_TAUGHT_ID = "2876"
private const val SCHOOL_SELF_TAUGHT_NAME = "self_taught"

/**
 * Placeholder school with empty strings and no career center; country keeps its null default.
 */
val selfTaughtSchool =
    School(
        id = SCHOOL_SELF_TAUGHT_ID,
        name = SCHOOL_SELF_TAUGHT_NAME,
        uuid = "85ad337b-bdb9-4823-85fd-fb118bc80263",
        hasCC = false,
        hasCourses = false,
        hasSSO = false,
        logoUrl = "",
        ccDomainNames = emptyList(),
        allowMultipleCurriculums = false,
        organizationDomain = "",
        entityColor = "",
        mainCareerCenter = null,
        schoolConf = SchoolConf(),
        jtConnectHasSSO = false,
    )

/**
 * Nullable response flags become false. Domains, organization domain and entity color are copied
 * as they are, and the career center is mapped recursively.
 */
fun SchoolResponse.toModel(): School =
    School(
        id = id,
        name = name,
        uuid = uuid,
        hasCC = intranet ?: false,
        hasCourses = has_courses ?: false,
        hasSSO = has_sso ?: false,
        logoUrl = logo_url ?: "",
        ccDomainNames = valid_email_domains,
        allowMultipleCurriculums = allow_multiple_curriculums ?: false,
        organizationDomain = organization_domain,
        entityColor = entity_color,
        mainCareerCenter = main_career_center?.toModel(),
        schoolConf = school_conf?.toModel() ?: SchoolConf(),
        jtConnectHasSSO = jt_connect_has_sso ?: false,
        country = country,
    )

/**
 * A missing inno config becomes a default InnoSchoolConf, so SchoolConf never holds null.
 */
fun SchoolConfResponse.toModel() =
    SchoolConf(
        innoSchoolConf = inno_school_conf?.toModel() ?: InnoSchoolConf()
    )

fun InnoSchoolConfResponse.toModel() =
    InnoSchoolConf(
        isMarcoAccepted = is_marco_accepted,
        isFreyaAccepted = is_freya_accepted,
        isVascoAccepted = is_vasco_accepted,
    )

/**
 * Maps each school and keeps the response order.
 */
fun SchoolsResponse.toModel() = schools.map { it.toModel() }

val School.isNotSelfTaught get() = !isSelfTaught

/**
 * Matches on name only, so any school named self_taught counts, whatever its id.
 */
val School.isSelfTaught get() = name == SCHOOL_SELF_TAUGHT_NAME
