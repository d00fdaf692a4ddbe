/*
 * Wraps InnoSchoolConf and parcels it as a nested Parcelable, so School can embed its
 * configuration.
 */
package com.zenterel.core.entities

import android.os.Parcel
import android.os.Parcelable

data class SchoolConf(val innoSchoolConf: InnoSchoolConf = InnoSchoolConf()) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // innoSchoolConf must be non-null. It is embedded in School's parcel with its class name.
        parcel.writeParcelable(innoSchoolConf, flags)
    }

    companion object CREATOR : Parcelable.Creator<SchoolConf> {
        override fun createFromParcel(parcel: Parcel): SchoolConf {
            // The class loader of InnoSchoolConf lets readParcelable resolve the nested type; the
            // !! makes a null entry fail here.
            return SchoolConf(innoSchoolConf = parcel.readParcelable(InnoSchoolConf::class.java.classLoader)!!)
        }

        override fun newArray(size: Int): Array<SchoolConf?> {
            return arrayOfNulls(size)
        }
    }
}
