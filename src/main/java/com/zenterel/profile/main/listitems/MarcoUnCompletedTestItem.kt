/*
 * Fixes the image, name, title and description resources and a duration value of 15 for an
 * unfinished Marco test, so userToken is the only field that varies.
 */
package com.zenterel.profile.main.listitems

import com.zenterel.profile.R

data class MarcoUnCompletedTestItem(
    override val userToken: String,
) : UncompletedTestInnoItem(
    userToken,
    R.drawable.ic_marco_big_card_visual,
    R.string.inno_test_marco_test_name,
    15,
    R.string.inno_test_marco_test_title,
    R.string.inno_test_marco_test_description,
) {
}
