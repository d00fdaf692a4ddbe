/*
 * Checks that the year picker opened with 2021 shows that year. Setting 2019 and tapping the
 * validate button must post 2019 to the YearPickerViewModel scoped to the host activity.
 */
package com.zenterel.uicommon

import android.os.Looper
import com.shawnlin.numberpicker.NumberPicker
import com.zenterel.uicommon.customview.MainButtonView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BottomSheetYearPickerTest {

    private val yearPickerModule = module { viewModel { YearPickerViewModel() } }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun validatingHandsThePickedYearToTheActivityViewModel() {
        // Koin may already be running in this process, so in that case the module is added to it
        // instead of starting a second context; tearDown stops Koin either way.
        if (GlobalContext.getOrNull() == null) startKoin { modules(yearPickerModule) }
        else loadKoinModules(yearPickerModule)
        val activity = Robolectric.buildActivity(UiCommonTestActivity::class.java).setup().get()

        BottomSheetYearPicker.newInstance(2021).show(activity.supportFragmentManager, "year")
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("year") as BottomSheetYearPicker
        val picker = dialog.requireView().findViewById<NumberPicker>(R.id.year_picker_dialog_picker)
        assertEquals(2021, picker.value)
        picker.value = 2019
        dialog.requireView().findViewById<MainButtonView>(R.id.year_picker_dialog_bn).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // getViewModel on the activity returns the activity-scoped instance, the same one the
        // dialog wrote the year to.
        assertEquals(2019, activity.getViewModel<YearPickerViewModel>().yearSelectedLiveData.value)
    }
}
