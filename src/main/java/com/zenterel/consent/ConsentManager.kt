package com.zenterel.consent

import android.app.Application
import android.util.Log
import androidx.fragment.app.FragmentActivity
import io.didomi.sdk.Didomi
import io.didomi.sdk.DidomiInitializeParameters
import io.didomi.sdk.events.ConsentChangedEvent
import io.didomi.sdk.events.EventListener
import io.didomi.sdk.exceptions.DidomiNotReadyException
import timber.log.Timber

/**
 * Holds the Didomi purpose and vendor IDs checked against the user's consent; a status read
 * returns true only if the exact ID is in the enabled set.
 */
object ConsentManager {

  private const val DIDOMI_API_KEY = "YOUR_DIDOMI_API_KEY"
  private const val DIDOMI_ANALYTICS_KEY = "analytics-2jU84YGe"
  private const val DIDOMI_ACQUISITION_KEY = "acquisitio-HTC3G8Nt"
  private const val DIDOMI_FUNCTIONAL_KEY = "functional-2c7amHYy"

  var listener: OnConsentActionListener? = null
  var trackingListener: OnConsentActionListener? = null
  private var popupListenerAdded = false

  /**
   * Didomi.getInstance() can throw; the error is logged and null is returned so every caller skips
   * Didomi through safe calls.
   */
  private fun getDidomi(): Didomi? {
    return try {
      Didomi.getInstance()
    } catch (e: Exception) {
      Timber.e(e)
      null
    }
  }

  fun setupDidomi(app: Application) {
    try {
      // The cast throws if the Application does not implement OnConsentActionListener; the catch
      // below then logs it and Didomi is never initialized.
      listener = app as OnConsentActionListener
      getDidomi()?.setLogLevel(Log.INFO)
      getDidomi()?.initialize(app, DidomiInitializeParameters(DIDOMI_API_KEY, null, null, null, false))
      // Status reads before this point can throw because the SDK is not ready, which is why most
      // getters catch and return false.
      getDidomi()?.onReady {
        setupDidomiLambda()
      }
    } catch (e: Exception) {
      Timber.e("Error while initializing Didomi SDK : ${e.message}")
    }
  }

  private fun setupDidomiLambda() {
    // Comparing with true makes a null result, when Didomi is unavailable, take the same path as
    // "no status yet".
    if (true != getDidomi()?.hasAnyStatus) {
      getDidomi()?.addEventListener(object : EventListener() {
        override fun consentChanged(event: ConsentChangedEvent) {
          // user has just changed consent : they did not have any consent status before
          listener?.onUpdateConsentStatus()
          trackingListener?.onUpdateConsentStatus()
        }
      })
    } else {
      // the user already accepted or refused
      listener?.onUpdateConsentStatus()
    }
  }

  val acquisitionStatus: Boolean get() {
    return try {
      getDidomi()?.userStatus?.purposes?.consent?.enabled
              ?.contains(DIDOMI_ACQUISITION_KEY) ?: false
    } catch (e: Exception) {
      false
    }
  }

  val functionalStatus: Boolean get() {
    return try {
      getDidomi()?.userStatus?.purposes?.consent?.enabled
        ?.contains(DIDOMI_FUNCTIONAL_KEY) ?: false
    } catch (e: Exception) {
      false
    }
  }

  val analyticsStatus: Boolean get() {
    return try {
      getDidomi()?.userStatus?.purposes?.consent?.enabled
        ?.contains(DIDOMI_ANALYTICS_KEY) ?: false
    } catch (e: Exception) {
      false
    }
  }

  /**
   * This getter does not catch, so callers must handle DidomiNotReadyException.
   */
  @Throws(DidomiNotReadyException::class)
  fun getAdjustStatus(): Boolean {
    return getDidomi()?.userStatus?.vendors?.consent?.enabled
            ?.contains("c:adjust-zwbwHVYQ") ?: false
  }

  val unleashStatus: Boolean get() {
    return try {
      getDidomi()?.userStatus?.vendors?.consent?.enabled
              ?.contains("c:unleash-jQfwNJbM") ?: false
    } catch (e: Exception) {
      false
    }
  }

  fun setupUI(activity: FragmentActivity) {
    this.trackingListener = activity as OnConsentActionListener
    getDidomi()?.setupUI(activity)
  }

  fun displayPopup(activity: FragmentActivity) {
    if (!popupListenerAdded) {
      getDidomi()?.addEventListener(object : EventListener() {
        override fun consentChanged(event: ConsentChangedEvent) {
          trackingListener?.onUpdateConsentStatus()
        }
      })
      popupListenerAdded = getDidomi() != null
    }
    getDidomi()?.showPreferences(activity)
  }

  fun removeTrackingListener() {
    this.trackingListener = null
  }

  /**
   * Returns an empty string when Didomi is unavailable or throws.
   */
  fun getJavascriptConsentValue(): String {
    return try {
      getDidomi()?.getJavaScriptForWebView() ?: ""
    } catch (e: Exception) {
      ""
    }
  }

  /**
   * Compute the external URL to open.
   * We need to add the query string returned by Didomi,
   * and to ensure that we do not break the website link
   */
  fun computeExternalUrl(url: String): String {
    val consentValue = getDidomi()?.queryStringForWebView ?: ""
    // Only URLs containing this substring get the consent query, and only when it is non-empty.
    // "a/b" becomes "a/b/?q" and "a/b/" becomes "a/b/?q". A query already in the URL gets
    // "&q" appended.
    return if (url.contains("zenterel") && consentValue.isNotEmpty()) {
      // if this is a ZenteRel website we append the Didomi query string so that
      // the user consents are reflected on the website
      val endChar = if (url.contains("?")) "&" else if (url.endsWith("/")) "?" else "/?"

      "$url$endChar$consentValue"
    } else {
      // if this is not a ZenteRel website we do not share the Didomi query string
      url
    }
  }
}
