// Stand-in for the Didomi consent SDK's not-ready error (io.didomi.sdk.exceptions, not served).
package io.didomi.sdk.exceptions

class DidomiNotReadyException : Exception("The consent SDK is not initialized yet")
