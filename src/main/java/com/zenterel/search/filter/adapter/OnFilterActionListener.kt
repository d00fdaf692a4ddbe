/*
 * Holds one callback for each filter row. Rows that open a selection get no-argument lambdas, and
 * the three toggle rows get Boolean lambdas that receive the new checked state.
 */
package com.zenterel.search.filter.adapter

data class OnFilterActionListener(
    val onContractClicked: () -> Unit,
    val onCategoryClicked: () -> Unit,
    val onLocationClicked: () -> Unit,
    val onBusinessTypeClicked: () -> Unit,
    val onLanguageClicked: () -> Unit,
    val onStartDateClicked: () -> Unit,
    val onCompanyCategoryClicked: () -> Unit,
    val onEasyApplyCheck: (Boolean) -> Unit,
    val onPartnerCheck: (Boolean) -> Unit,
    val onExclusiveCheck: (Boolean) -> Unit,
    val onStudyLevelClicked: () -> Unit,
    val onContractDurationClicked: () -> Unit
)
