package com.zenterel.core.localizations

import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * Matches any non-word character, used to strip the {{ }} brackets from a matched block.
 */
private val NON_WORD_REGEXP = Pattern.compile("[^\\w]")

/**
 * Format a string.
 * Labels which are not in the format variables will remain intact.
 *
 * @param string        the string to format
 * @param substitutions the substitutions to perform within [string]
 * @return the formatted string
 */
fun format(string: String, substitutions: Map<String, String>): String {
    if (substitutions.isEmpty()) {
        return string
    }

    // regexp used to find occurrence of our format variables inside the string
    val regex = Pattern.compile(
        // first we add each substitution to our regexp
        // each sub is composed of
        // - the open bracket {{
        // - its text
        // - the closing bracket }}
        // the | delimiter is used in order to differentiate all formatting blocks ({{   }})
        substitutions.keys.fold(
            StringBuilder(),
            { acc, sub ->
                if (acc.isNotEmpty()) {
                    acc.append("|")
                }
                // Keys go into the pattern unescaped, so they should be plain word characters. For
                // example, {name: "Ana"} turns "Hi {{name}}" into "Hi Ana".
                acc.append("(\\{\\{").append(sub).append("\\}\\})")
            }
        ).toString()
    )

    val result = StringBuffer()

    // for each subtitution block we found in our original string, we will
    // - remove all non-characters
    // - replace with the new string
    val matcher = regex.matcher(string)
    while (matcher.find()) {
        // Stripping non-word characters rebuilds the key from "{{key}}". A key not found this way
        // yields an empty replacement.
        val cleanSub = NON_WORD_REGEXP.matcher(matcher.group()).replaceAll("")
        // quoteReplacement keeps "$" and "\" in values literal instead of reading them as group
        // references.
        matcher.appendReplacement(result, Matcher.quoteReplacement(substitutions[cleanSub] ?: ""))
    }
    matcher.appendTail(result)

    return result.toString()
}
