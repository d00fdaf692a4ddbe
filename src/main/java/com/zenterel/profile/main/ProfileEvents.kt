/*
 * A closed set of profile screen events, so a when over them can be exhaustive; OpenInoTest allows
 * a null test.
 */
package com.zenterel.profile.main

import com.zenterel.profile.main.listitems.TestInnoItem

sealed interface ProfileEvents {
    object ShortlistDisabled : ProfileEvents
    object NavigateToCompleteProfile : ProfileEvents
    object CompleteProfile : ProfileEvents
    data class ShortlistCongrats(val hasXP: Boolean) : ProfileEvents
    data class OpenInoTest(val test: TestInnoItem?) : ProfileEvents
}
