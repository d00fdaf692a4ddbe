// Stand-in for the Didomi consent SDK's init parameters (io.didomi.sdk, not served): only what ConsentManager passes.
package io.didomi.sdk

class DidomiInitializeParameters(
    val apiKey: String,
    val localConfigurationPath: String?,
    val remoteConfigurationUrl: String?,
    val providerId: String?,
    val disableRemoteConfig: Boolean,
)
