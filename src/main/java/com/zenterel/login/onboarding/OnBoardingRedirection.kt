/*
 * Describes the two onboarding choices, Complete and Discover, as fixed singletons. Each carries
 * the resources needed to present it: an icon, a card title with its bold part, and a more-info
 * title plus a subtitle with its bold part. Because the class is sealed and these are its only
 * subtypes here, a when over a value can list both without an else branch.
 */
package com.zenterel.login.onboarding

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.zenterel.login.R

sealed class OnBoardingRedirection(
    val trackingTitle: String,
    @DrawableRes val icon: Int,
    @StringRes val title: Int,
    @StringRes val boldTitlePart: Int,
    @StringRes val moreInfoTitle: Int,
    @StringRes val moreInfoSubtitle: Int,
    @StringRes val moreInfoSubtitleBold: Int
) {

    object Complete : OnBoardingRedirection(
        trackingTitle = "profile_completion",
        icon = R.drawable.ic_job_criteria_green,
        title = R.string.onboarding_choice_view_fill_profile_button_title,
        boldTitlePart = R.string.onboarding_choice_view_fill_profile_button_emphasized_text,
        moreInfoTitle = R.string.onboarding_choice_more_info_view_fill_profile_title,
        moreInfoSubtitle = R.string.onboarding_choice_more_info_view_fill_profile_subtitle,
        moreInfoSubtitleBold = R.string.onboarding_choice_more_info_view_fill_profile_subtitle_emphasied_text
    )

    object Discover : OnBoardingRedirection(
        trackingTitle = "search",
        icon = R.drawable.ic_search_classic,
        title = R.string.onboarding_choice_view_search_button_title,
        boldTitlePart = R.string.onboarding_choice_view_search_button_emphasized_text,
        moreInfoTitle = R.string.onboarding_choice_more_info_view_search_title,
        moreInfoSubtitle = R.string.onboarding_choice_more_info_view_search_subtitle,
        moreInfoSubtitleBold = R.string.onboarding_choice_more_info_view_search_subtitle_emphasied_text
    )
}
