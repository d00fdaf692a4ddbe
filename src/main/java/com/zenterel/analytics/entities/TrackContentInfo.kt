/*
 * Content fields mapped into analytics JSON; schoolId is written only for non-public content.
 */
package com.zenterel.analytics.entities

data class TrackContentInfo(
    val id: String?,
    val type: ContentType?,
    val ownerId: String?,
    val ownerType: ContentOwnerType,
    val public: Boolean,
    val schoolId: String?
)
