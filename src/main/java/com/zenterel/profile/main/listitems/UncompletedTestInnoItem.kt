/*
 * A sealed base for tests not yet taken; as MarcoUnCompletedTestItem shows, image and the text
 * fields take Android resource IDs, while testDuration is a plain number.
 */
package com.zenterel.profile.main.listitems

sealed class UncompletedTestInnoItem(
    override open val userToken: String,
    open val image: Int,
    open val testName: Int,
    open val testDuration: Int,
    open val testTitle: Int,
    open val testDescription: Int,
) : TestInnoItem()
