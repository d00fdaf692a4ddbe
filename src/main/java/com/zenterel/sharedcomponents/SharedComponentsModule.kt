/*
 * Registers the Koin view model definitions for the shared dialogs and exposes them in a list for
 * loading, with each view model's remaining dependency resolved by get() from the Koin graph.
 */
package com.zenterel.sharedcomponents

import com.zenterel.core.entities.Course
import com.zenterel.sharedcomponents.coursedialog.CoursesDialogViewModel
import com.zenterel.sharedcomponents.coursedialog.DialogCourseViewModel
import com.zenterel.sharedcomponents.coursedialog_simple_selection.SimpleCourseDialogViewModel
import com.zenterel.sharedcomponents.places.LocationDialogViewModel
import com.zenterel.sharedcomponents.schooldialog.DialogSchoolViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val viewModelModuleSharedComponents = module {
    viewModel { DialogSchoolViewModel(get()) }
    // Callers must pass the school field and then the current course selection as parameters, in
    // that order, when requesting this view model.
    viewModel { (schoolField: String, selectionValue: List<Course>) ->
        CoursesDialogViewModel(
            schoolField,
            selectionValue,
            get()
        )
    }

    viewModel { (schoolField: String) ->
        SimpleCourseDialogViewModel(
            schoolField,
            get()
        )
    }

    viewModel { LocationDialogViewModel(get()) }
    viewModel { DialogCourseViewModel(get()) }
}

val sharedComponentModules = listOf(
    viewModelModuleSharedComponents
)
