/*
 * Sticky bar for answering a shortlist by id, in Iddle or Error state.
 */
package com.zenterel.jobdetails.addetailed

data class ShortlistStickyApply(
  val id: String,
  val state: State
) : StickyApply() {
  sealed class State {
    object Iddle : State()
    object Error : State()
  }
}
