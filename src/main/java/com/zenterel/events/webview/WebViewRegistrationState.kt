package com.zenterel.events.webview

/**
 * Represents the current state of the Webview possible states are REGISTERED, UNREGISTERED,
 * REGISTERING, REGISTERING_ERROR, UNREGISTERING, UNREGISTERING_ERROR.
 */
enum class WebViewRegistrationState {
    /**
     * Both in-progress states, REGISTERING and UNREGISTERING, have their own error state.
     */
    REGISTERED,
    UNREGISTERED,
    REGISTERING,
    REGISTERING_ERROR,
    UNREGISTERING,
    UNREGISTERING_ERROR
}
