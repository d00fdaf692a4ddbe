/*
 * Sealed result of a save to AccountManager, either Success or Error.
 */
package com.zenterel.core.authentication

sealed class ResultSaveToAccountManager
