/*
 * Sealed base grouping completed test items, each carrying a user token.
 */
package com.zenterel.profile.main.listitems

sealed class CompletedTestInnoItem(
        override open val userToken: String
) : TestInnoItem()
