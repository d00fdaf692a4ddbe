/*
 * Checks that a School survives writeToParcel and createFromParcel with nested values filled in: a
 * main career center that is itself a School, per-school configuration flags, domain names and
 * SSO.
 */
package com.zenterel.core.entities

import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SchoolParcelTest {

    @Test
    fun `school with its career center survives a parcel round trip`() {
        val careerCenter = selfTaughtSchool.copy(
            schoolConf = SchoolConf(InnoSchoolConf(isFreyaAccepted = true)),
            country = "FR",
        )
        val school = careerCenter.copy(
            id = "1",
            name = "School",
            hasCC = true,
            ccDomainNames = listOf("school.example"),
            mainCareerCenter = careerCenter,
            schoolConf = SchoolConf(InnoSchoolConf(isMarcoAccepted = true)),
            jtConnectHasSSO = true,
        )
        val parcel = Parcel.obtain()
        school.writeToParcel(parcel, 0)
        // Rewinding to 0 makes createFromParcel read from the start of what was written.
        parcel.setDataPosition(0)

        assertEquals(school, School.createFromParcel(parcel))
    }
}
