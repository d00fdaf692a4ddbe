/*
 * Outcome of answering a shortlist, posted to the screen and kept as state.
 */
package com.zenterel.jobdetails.addetailed

enum class ShortlistAnswer {
  Loading,
  Refused,
  Accepted,
  Error
}
