/*
 * Uncompleted test item whose only input is the user token, since the image, name, duration, title
 * and description resources are fixed for every instance.
 */
package com.zenterel.profile.main.listitems

import com.zenterel.profile.R

data class FreyaUnCompletedTestItem(
        override val userToken: String
) : UncompletedTestInnoItem(
        userToken = userToken,
        image = R.drawable.ic_freya_big_card_visual,
        testName = R.string.inno_test_freya_test_name,
        testDuration = 10,
        testTitle = R.string.inno_test_freya_test_title,
        testDescription = R.string.inno_test_freya_test_description
)
