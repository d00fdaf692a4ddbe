// Stand-in for the Didomi consent SDK's user status (io.didomi.sdk, not served): the ids the user consented to.
package io.didomi.sdk

class UserStatus(val purposes: Choices, val vendors: Choices) {
    class Choices(val consent: Ids)
    class Ids(val enabled: Set<String>)
}
