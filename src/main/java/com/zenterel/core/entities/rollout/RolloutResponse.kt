/*
 * Serializable rollout data that kotlinx.serialization decodes into a string-to-boolean HashMap
 * before toModel turns it into a Rollout.
 */
package com.zenterel.core.entities.rollout

import java.util.HashMap

import kotlinx.serialization.Serializable

@Serializable
data class RolloutResponse(val rollouts: HashMap<String, Boolean>)
