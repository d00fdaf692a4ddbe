/*
 * Turns a serialized feed page response into the domain page model. Job ads and shortlists whose
 * id fails isNotNullNorEmpty are dropped, and the remaining items are mapped one by one.
 */
package com.zenterel.core.entities.job

import com.zenterel.core.utils.extension.isNotNullNorEmpty

data class AdFeedPage(
    val jobList: List<JobAd>,
    val shortlists: List<ShortList>,
    val nextPageToken: String?,
    val recoInfo: RecoInfo?,
)

val emptyAdFeedPage =
    AdFeedPage(
        jobList = emptyList(),
        shortlists = emptyList(),
        nextPageToken = null,
        recoInfo = null,
    )

/**
 * The withMatchedCriteria flag reaches only job ad conversion, not shortlists.
 */
fun AdFeedPageResponse.toPageModel(
    withMatchedCriteria: Boolean = true,
): AdFeedPage {
    return AdFeedPage(
        jobList = job_ads
            .mapNotNull {
                // A failing id maps to null, which mapNotNull then removes, so a page of three ads
                // with one blank id yields two.
                if (it.id.isNotNullNorEmpty()) {
                    it.toModel(withMatchedCriteria = withMatchedCriteria)
                } else {
                    null
                }
            }
            .toList(),
        shortlists = shortlists
            .mapNotNull {
                if (it.id.isNotNullNorEmpty()) {
                    it.toModel()
                } else {
                    null
                }
            }
            .toList(),
        nextPageToken = next_page_token,
        recoInfo = reco_info?.toModel(),
    )
}
