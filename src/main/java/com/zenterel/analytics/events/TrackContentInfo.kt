/*
 * Builds an analytics property map from optional content details, writing each key only when its
 * value is set. Owner id is written only with a known owner type, and school id only for content
 * marked non-public.
 */
package com.zenterel.analytics.events

public data class TrackContentInfo(
    val id: String? = null,
    val contentType: ContentType? = null,
    val ownerId: String? = null,
    val ownerType: ContentOwnerType? = null,
    val public: Boolean? = null,
    val schoolId: String? = null,
) {
    fun toMap(): Map<String, Any> =
        hashMapOf<String, Any>().apply {
            id?.let { it: String -> put("content_id", it) }
            contentType?.let { it: ContentType -> put("content_type", it.key) }
            // When ownerType is null, neither owner_type nor owner_id is written, even if ownerId
            // is set.
            when (ownerType) {
                ContentOwnerType.Company -> {
                    put("owner_type", "company")
                    ownerId?.let { put("owner_id", it) }
                }
                ContentOwnerType.School -> {
                    put("owner_type", "school")
                    ownerId?.let { put("owner_id", it) } }
                else -> {}
            }
            public?.let { put("is_public", it) }

            // The school id is only reported for non-public content
            if (public == false)
                // A null public also drops school_id, since only false passes.
                schoolId?.let { put("school_id", it) }
        }
}
