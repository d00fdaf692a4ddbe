package com.zenterel.core.entities

import android.os.Parcel
import android.os.Parcelable

data class SchoolConf(val innoSchoolConf: InnoSchoolConf = InnoSchoolConf()) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // No presence flag is written, so innoSchoolConf must be non-null. Its byte layout is
        // embedded directly in School's parcel.
        innoSchoolConf.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<SchoolConf> {
        override fun createFromParcel(parcel: Parcel): SchoolConf {
            return SchoolConf(innoSchoolConf = InnoSchoolConf.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<SchoolConf?> {
            return arrayOfNulls(size)
        }
    }
}
