package com.zenterel.consent

/**
 * The Application and activities given to ConsentManager must implement OnConsentActionListener interface
 */
interface OnConsentActionListener {
  /**
   * Called once consent status is known, and again on each change.
   */
  fun onUpdateConsentStatus()
}
