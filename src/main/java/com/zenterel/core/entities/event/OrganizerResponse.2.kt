package com.zenterel.core.entities.event

import timber.log.Timber

fun OrganizerResponse.toModel(): Organizer = Organizer(
    id = id,
    businessType = business_type,
    name = name,
    type = try {
        // valueOf matches constant names, so any unrecognized type is logged and becomes COMPANY.
        OrganizerType.valueOf(type.uppercase())
    } catch (e: Throwable) {
        Timber.e(e, "unknown type of : $type")
        OrganizerType.COMPANY
    },
    logoUrl = logo_url,
    url = url,
)
