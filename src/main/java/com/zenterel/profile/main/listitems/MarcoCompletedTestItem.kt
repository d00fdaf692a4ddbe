/*
 * Holds a finished Marco test's completion text, result URL, name and description, and passes
 * userToken up to CompletedTestInnoItem.
 */
package com.zenterel.profile.main.listitems

data class MarcoCompletedTestItem(
    override val userToken: String,
    val completedOn: String,
    val resultUrl: String,
    val name: String,
    val description: String,
) : CompletedTestInnoItem(userToken)
