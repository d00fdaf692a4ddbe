/*
 * Returns the JVM default locale, read anew on every invocation.
 */
package com.zenterel.search

import java.util.Locale

internal object DefaultLocale : () -> Locale {
    override fun invoke() = Locale.getDefault()
}
