package com.zenterel.core.localizations

import android.content.Context

/**
 * Get the formatted string.
 *
 * @param localized the string to localize
 * @return the formatted string
 */
fun Context.format(localized: Localized): String {
    val string = getStringResource(localized)

    // The innerSubs are ignored here; only subs are applied.
    return if (localized.subs != null) {
        format(string, localized.subs!!)
    } else {
        string
    }
}

/**
 * Get the formatted string; the form the Strings accessors call.
 */
@JvmName("formatIn")
fun format(context: Context, localized: Localized): String = context.format(localized)

/**
 * Get the inner formatted string.
 *
 * @param localized the string to localize
 * @param expand    a function computing the substitution value of each inner substitution,
 *                  entries for which it returns null are skipped
 * @return the formatted string
 */
fun Context.format(localized: Localized, expand: ((Map.Entry<String, Any>) -> String?)?): String {
    val string = getStringResource(localized)

    // Expanded inner values are written after subs, so the expansion wins on a shared key. An
    // entry expanded to null keeps its subs value or leaves its placeholder.
    val finalSubs: Map<String, String>? = if (expand != null) {
        val expandedSubs = mutableMapOf<String, String>()
        localized.subs?.let {
            expandedSubs.putAll(it)
        }

        localized.innerSubs?.entries?.map {
                Pair(it.key, expand.invoke(it))
            }?.filter {
                it.second != null
            }?.map {
                Pair(it.first, it.second as String)
            }?.forEach {
                expandedSubs[it.first] = it.second
            }

        expandedSubs
    } else {
        localized.subs
    }

    // With expand given but neither subs nor innerSubs, finalSubs is an empty map and the string
    // comes back unchanged.
    return if (finalSubs != null) {
        format(string, finalSubs)
    } else {
        string
    }
}

/**
 * Get the string resource.
 *
 * @param localized the string to localize
 * @return the string resource
 */
private fun Context.getStringResource(localized: Localized): String {
    return when (localized) {
        is Localized.Literal -> localized.value
        is Localized.String -> getString(localized.id)
        is Localized.Plural -> resources.getQuantityString(localized.id, localized.quantity)
    }
}
