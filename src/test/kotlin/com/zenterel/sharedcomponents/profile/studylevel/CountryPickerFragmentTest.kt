/*
 * Checks the country picker opened with "FR". It lists the full country set with France first and
 * marked selected, typing "germ" leaves one row, and tapping that row posts its CountryInfo, code
 * "DE", under SCHOOL_COUNTRY_RESULT. No backend is started; the view model comes from the module
 * passed to startSharedKoin.
 */
package com.zenterel.sharedcomponents.profile.studylevel

import android.os.Bundle
import android.widget.EditText
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import android.app.Application
import org.junit.After
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.zenterel.sharedcomponents.R
import com.zenterel.sharedcomponents.hostActivity
import com.zenterel.sharedcomponents.idle
import com.zenterel.sharedcomponents.rowAt
import com.zenterel.sharedcomponents.showDialog
import com.zenterel.sharedcomponents.startSharedKoin
import com.zenterel.sharedcomponents.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CountryPickerFragmentTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun theCurrentCountryComesFirstAndTheSearchedOneIsReturned() {
        // As the profile module declares it: the country code argument, which may be null.
        startSharedKoin(module { viewModel { (countryCode: String?) -> CountryPickerViewModel(countryCode) } })
        val activity = hostActivity()
        var result: Bundle? = null
        activity.supportFragmentManager.setFragmentResultListener(CountryPickerFragment.REQUEST_SCHOOL_COUNTRY, activity) { _, bundle -> result = bundle }
        val picker = activity.showDialog(CountryPickerFragment(), CountryPickerFragmentArgs("FR").toBundle())
        // The picker is shown as a plain dialog, not through a nav graph, so a NavController is
        // set on its view; any lookup of the view's nav controller then finds one.
        Navigation.setViewNavController(picker.requireView(), NavController(activity))

        val list = picker.requireView().findViewById<RecyclerView>(R.id.rv)
        val adapter = list.adapter as CountryPickerAdapter
        // More than 200 rows stands for the whole list being loaded, without fixing the exact
        // number of countries.
        waitUntil { adapter.itemCount > 200 }
        assertEquals(CountryInfo("France", "FR", isSelected = true), adapter.currentList.first())
        picker.requireView().findViewById<EditText>(R.id.country_et).setText("germ")
        waitUntil { adapter.itemCount == 1 }
        list.rowAt(0).performClick()
        idle()

        @Suppress("DEPRECATION")
        assertEquals("DE", result!!.getParcelable<CountryInfo>(CountryPickerFragment.SCHOOL_COUNTRY_RESULT)!!.countryCode)
    }
}
