package com.zenterel.analytics.legacy

import kotlinx.serialization.Serializable

/**
 * resetTraits removes only USER_ID and SCHOOL_ID; every other trait survives it.
 */
@Serializable
enum class AnalyticsTraits {
    USER_ID, // Identifiant de l'utilisateur, peut être reset
    SESSION_ID, // Session de l'utilisateur après avoir ouvert l'application, renouvelé après 30 min d'inactivité.
    SCHOOL_ID, // Identifiant de l'école courante de l'utilisateur
    LATEST_VERSION, // Version de l’app lors de l’installation
    VISITOR_ID, // Identifiant d’origine qui ne peut être reset.
    LAST_ACTIVITY_DATE // Date de la dernière activité de l'utilisateur
}
