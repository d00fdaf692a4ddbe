package com.zenterel.core.utils.extension

/**
 * Email rules of the sign-in and sign-up forms. A null, blank or badly formed address is invalid.
 */
object CredentialsUtils {

    private val EMAIL_REGEX = Regex("^[A-Za-z0-9._%+'-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$")

    fun isEmailValid(email: String?): Boolean =
        email != null && EMAIL_REGEX.matches(email.trim())

    /**
     * A school with a career center accepts only addresses on one of its domains ("school.edu"
     * accepts "a@school.edu" and "a@mail.school.edu"), case-insensitively.
     */
    fun isEmailForCCValid(email: String?, ccDomainNames: List<String>): Boolean {
        if (!isEmailValid(email)) return false
        val domain = email!!.trim().substringAfterLast('@').lowercase()
        return ccDomainNames.any {
            val ccDomain = it.trim().removePrefix("@").lowercase()
            domain == ccDomain || domain.endsWith(".$ccDomain")
        }
    }
}
