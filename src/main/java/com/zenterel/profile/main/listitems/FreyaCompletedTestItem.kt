/*
 * Completed test result with its completion date, result link and named integer scores.
 */
package com.zenterel.profile.main.listitems

data class FreyaCompletedTestItem(
        override val userToken: String,
        val completedOn: String,
        val resultUrl: String,
        val results: Map<String, Int>
) : CompletedTestInnoItem(userToken)
