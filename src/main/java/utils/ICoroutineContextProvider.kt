/*
 * Declares the coroutine contexts that a provider exposes, with io simply returning IO.
 */
package utils

import kotlin.coroutines.CoroutineContext

interface ICoroutineContextProvider {
  val main: CoroutineContext
  val IO: CoroutineContext
  val io: CoroutineContext get() = IO
  val default: CoroutineContext
}
