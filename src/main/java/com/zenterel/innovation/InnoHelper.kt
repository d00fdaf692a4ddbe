/*
 * Picks the address the webview opens from eight templates that differ only in host, path segment
 * ("freya" or "marco") and redirect target. Every template holds a "{token_value}" placeholder
 * that the caller must replace before loading.
 */
package com.zenterel.innovation

import com.zenterel.core.utils.JTBuildVariant

internal object InnoHelper {

  private const val FREYA_URL_PROD =
    "https://uj-auth.service.example/api/auth/freya/jt-cookie?redirect=/account&token={token_value}&webview=true"

  private const val FREYA_URL_STAGING =
    "https://staging.auth.partner.example/api/auth/freya/jt-cookie?redirect=/account&token={token_value}&webview=true"

  private const val MARCO_URL_PROD =
    "https://uj-auth.service.example/api/auth/marco/jt-cookie?redirect=/account&token={token_value}&webview=true"

  private const val MARCO_URL_STAGING =
    "https://staging.auth.partner.example/api/auth/marco/jt-cookie?redirect=/account&token={token_value}&webview=true"

  private const val FREYA_RESULT_URL_PROD =
    "https://uj-auth.service.example/api/auth/freya/jt-cookie?redirect=/last-results&token={token_value}&webview=true"

  private const val FREYA_RESULT_URL_STAGING =
    "https://staging.auth.partner.example/api/auth/freya/jt-cookie?redirect=/last-results&token={token_value}&webview=true"

  private const val MARCO_RESULT_URL_PROD =
    "https://uj-auth.service.example/api/auth/marco/jt-cookie?redirect=/last-results&token={token_value}&webview=true"

  private const val MARCO_RESULT_URL_STAGING =
    "https://staging.auth.partner.example/api/auth/marco/jt-cookie?redirect=/last-results&token={token_value}&webview=true"

  /**
   * True only for the E2E and STAGING build types, which get the staging host; every other build
   * type gets the production host. This is evaluated once, when the object is first used.
   */
  private val isDebug = (BuildConfig.BUILD_TYPE == JTBuildVariant.E2E.type
    || BuildConfig.BUILD_TYPE == JTBuildVariant.STAGING.type)

  /**
   * For example, a production build with isResultWanted true returns FREYA_RESULT_URL_PROD, which
   * redirects to /last-results; false gives the /account variant instead.
   */
  fun getFreyaUrl(isResultWanted : Boolean) =
    if (isDebug) {
      if (isResultWanted) FREYA_RESULT_URL_STAGING else FREYA_URL_STAGING
    } else {
      if (isResultWanted) FREYA_RESULT_URL_PROD else FREYA_URL_PROD
    }

  fun getMarcoUrl(isResultWanted : Boolean) =
    if (isDebug) {
      if (isResultWanted) MARCO_RESULT_URL_STAGING else MARCO_URL_STAGING
    } else {
      if (isResultWanted) MARCO_RESULT_URL_PROD else MARCO_URL_PROD
    }
}
