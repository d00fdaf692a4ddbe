/*
 * Maps a RolloutResponse to a Rollout and passes the same HashMap reference through without
 * copying it.
 */
@file:JvmName("RolloutKt")

package com.zenterel.core.entities.rollout

fun RolloutResponse.toModel() = Rollout(rollouts = rollouts)
