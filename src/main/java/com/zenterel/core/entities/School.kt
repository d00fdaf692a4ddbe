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
     * True if either SSO flag is set.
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
        // Booleans travel as ints. Any non-zero value reads back as true.
        parcel.writeInt(if (hasCC) 1 else 0)
        parcel.writeInt(if (hasCourses) 1 else 0)
        parcel.writeInt(if (hasSSO) 1 else 0)
        parcel.writeString(logoUrl)
        parcel.writeStringList(ccDomainNames)
        parcel.writeInt(if (allowMultipleCurriculums) 1 else 0)
        parcel.writeString(organizationDomain)
        parcel.writeString(entityColor)
        // A 0/1 flag goes before the nested School so the reader knows whether one follows. The
        // nested School uses this same layout, so a chain of career centers is written one after
        // another.
        if (mainCareerCenter == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            mainCareerCenter.writeToParcel(parcel, flags)
        }
        schoolConf.writeToParcel(parcel, flags)
        parcel.writeInt(if (jtConnectHasSSO) 1 else 0)
        // Country is the only nullable string. writeString accepts null and readString returns it.
        parcel.writeString(country)
    }

    companion object CREATOR : Parcelable.Creator<School> {
        override fun createFromParcel(parcel: Parcel): School {
            // Fields are read in the exact order writeToParcel wrote them. Changing either side
            // alone shifts every later field. A null required string throws here.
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
