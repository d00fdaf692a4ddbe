/*
 * Domain model that holds rollout flags as a map from string keys to booleans.
 */
package com.zenterel.core.entities.rollout

import java.util.HashMap

data class Rollout(val rollouts: HashMap<String, Boolean>)
