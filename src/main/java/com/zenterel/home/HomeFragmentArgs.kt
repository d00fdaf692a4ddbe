/*
 * Carries eight navigation arguments for a home screen and converts them to and from either a
 * Bundle or a SavedStateHandle. Each writer has a matching reader in the companion object, and
 * each pair must use the same string keys. Three keys are snake_case while the rest are camelCase,
 * so a key must be copied exactly, not derived from the property name. Any key absent on read
 * falls back to the constructor default: null for the strings and false for updateAvailable.
 */
package com.zenterel.home

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

/**
 * Every parameter has a default, so HomeFragmentArgs() with no arguments is valid and gives all
 * nulls plus false.
 */
data class HomeFragmentArgs(
    val becameShortlistable: String? = null,
    val redirectToSearch: String? = null,
    val hasExp: String? = null,
    val updateAvailable: Boolean = false,
    val openShortlistId: String? = null,
    val openJobId: String? = null,
    val jobUrl: String? = null,
    val shortlistAnswerUrl: String? = null
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Null strings are still written, so the key exists afterwards with a null value;
        // fromBundle then reads it back as null, the same as an absent key.
        result.putString("became_shortlistable", this.becameShortlistable)
        result.putString("redirect_to_search", this.redirectToSearch)
        result.putString("has_exp", this.hasExp)
        result.putBoolean("updateAvailable", this.updateAvailable)
        result.putString("openShortlistId", this.openShortlistId)
        result.putString("openJobId", this.openJobId)
        result.putString("jobUrl", this.jobUrl)
        result.putString("shortlistAnswerUrl", this.shortlistAnswerUrl)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        // These keys must match the ones read in fromSavedStateHandle character for character; a
        // mismatch reads back as the default value with no error.
        result.set("became_shortlistable", this.becameShortlistable)
        result.set("redirect_to_search", this.redirectToSearch)
        result.set("has_exp", this.hasExp)
        result.set("updateAvailable", this.updateAvailable)
        result.set("openShortlistId", this.openShortlistId)
        result.set("openJobId", this.openJobId)
        result.set("jobUrl", this.jobUrl)
        result.set("shortlistAnswerUrl", this.shortlistAnswerUrl)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): HomeFragmentArgs {
            // The class loader is set on the Bundle before any value is read from it.
            bundle.setClassLoader(HomeFragmentArgs::class.java.classLoader)
            return HomeFragmentArgs(if (bundle.containsKey("became_shortlistable")) bundle.getString("became_shortlistable") else null, if (bundle.containsKey("redirect_to_search")) bundle.getString("redirect_to_search") else null, if (bundle.containsKey("has_exp")) bundle.getString("has_exp") else null, if(bundle.containsKey("updateAvailable")) {
                bundle.getBoolean("updateAvailable")
            } else {
                // An absent boolean key gives false, the same as the constructor default.
                false
            }, if (bundle.containsKey("openShortlistId")) bundle.getString("openShortlistId") else null, if (bundle.containsKey("openJobId")) bundle.getString("openJobId") else null, if (bundle.containsKey("jobUrl")) bundle.getString("jobUrl") else null, if (bundle.containsKey("shortlistAnswerUrl")) bundle.getString("shortlistAnswerUrl") else null)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): HomeFragmentArgs {
            val becameShortlistable = if (savedStateHandle.contains("became_shortlistable")) {
                savedStateHandle.get<String?>("became_shortlistable")
            } else null
            val redirectToSearch = if (savedStateHandle.contains("redirect_to_search")) {
                savedStateHandle.get<String?>("redirect_to_search")
            } else null
            val hasExp = if (savedStateHandle.contains("has_exp")) {
                savedStateHandle.get<String?>("has_exp")
            } else null
            val updateAvailable = if (savedStateHandle.contains("updateAvailable")) {
                // Unlike the string arguments, a stored null here is rejected. For example, a
                // handle holding "updateAvailable" mapped to null throws IllegalArgumentException,
                // while a handle without that key yields false.
                val __updateAvailable : Boolean? = savedStateHandle["updateAvailable"]
                if (__updateAvailable == null) {
                    throw IllegalArgumentException("Argument \"updateAvailable\" of type boolean does not support null values")
                }
                __updateAvailable
            } else {
                false
            }
            val openShortlistId = if (savedStateHandle.contains("openShortlistId")) {
                savedStateHandle.get<String?>("openShortlistId")
            } else null
            val openJobId = if (savedStateHandle.contains("openJobId")) {
                savedStateHandle.get<String?>("openJobId")
            } else null
            val jobUrl = if (savedStateHandle.contains("jobUrl")) {
                savedStateHandle.get<String?>("jobUrl")
            } else null
            val shortlistAnswerUrl = if (savedStateHandle.contains("shortlistAnswerUrl")) {
                savedStateHandle.get<String?>("shortlistAnswerUrl")
            } else null
            // Arguments are positional in constructor order; seven are String?, so swapping two of
            // them would still compile but would misroute values.
            return HomeFragmentArgs(becameShortlistable, redirectToSearch, hasExp, updateAvailable, openShortlistId, openJobId, jobUrl, shortlistAnswerUrl)
        }
    }
}
