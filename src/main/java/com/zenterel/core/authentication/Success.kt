/*
 * Singleton result that reports the account and tokens were saved.
 */
package com.zenterel.core.authentication

internal object Success : ResultSaveToAccountManager()
