/*
 * Exposes the kotlinx.coroutines Main, Default and IO dispatchers as one shared singleton behind
 * ICoroutineContextProvider.
 */
package utils

import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

object CoroutineContextProvider : ICoroutineContextProvider {
  private val Main: CoroutineContext = Dispatchers.Main
  private val Default: CoroutineContext = Dispatchers.Default

  override val main: CoroutineContext
    get() = Main

  /**
   * IO is stored directly, while main and default read private fields.
   */
  override val IO: CoroutineContext = Dispatchers.IO

  override val default: CoroutineContext
    get() = Default
}
