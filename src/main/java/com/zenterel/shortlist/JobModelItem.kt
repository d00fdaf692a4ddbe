/*
 * Home list row for one job, holding display strings taken from a job ad.
 */
package com.zenterel.shortlist

data class JobModelItem(
    val id: String,
    val title: String,
    val companyName: String,
    val locationInfo: String,
    val contractType: String,
    val companyLogoUrl: String,
) : HomeItemModel()
