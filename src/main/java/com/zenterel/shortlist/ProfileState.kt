/*
 * Three stateless singleton profile states, so a when over them needs no else branch.
 */
package com.zenterel.shortlist

sealed class ProfileState {
    object Disabled : ProfileState()

    object MissingResume : ProfileState()

    object Enabled : ProfileState()
}
