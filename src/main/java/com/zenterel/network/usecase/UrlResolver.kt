package com.zenterel.network.usecase

/**
 * Helps obtaining a redirection URL.
 */
class UrlResolver internal constructor(
    val service: UrlResolverAPI
) {
    /**
     * Gets the redirection URL for a given URL.
     *
     * Throws exception if something goes wrong.
     */
    suspend fun getRedirection(url: String): String? {
        // Header lookup ignores case, and the result is null when no location header is present.
        return service.getRedirection(url).headers()["location"]
    }
}
