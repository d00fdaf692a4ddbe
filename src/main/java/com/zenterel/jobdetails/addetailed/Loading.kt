/*
 * Singleton inline loader row; its presence blocks re-entrant loads until it is removed.
 */
package com.zenterel.jobdetails.addetailed

object Loading : JobDetailItem()
