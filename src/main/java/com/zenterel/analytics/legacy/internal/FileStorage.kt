/*
 * Persists analytics state by wrapping the traits map and the event set in payload objects and
 * encoding each to its own file. The load functions decode them back, and the delete functions
 * remove the files so the next load returns null. Every read and write goes through write and
 * read, which catch and log failures instead of throwing.
 */
package com.zenterel.analytics.legacy.internal

import android.content.Context
import com.zenterel.analytics.legacy.AnalyticsTraits
import java.io.File
import java.util.EnumMap
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import timber.log.Timber

/**
 * Keeps the traits and the queue of unsent events as two JSON files in the app's private files
 * dir, so both survive a restart. A missing or unreadable file loads as null.
 */
internal class FileStorage(context: Context) : FileStorageType {

    /**
     * Unknown keys in a stored file are skipped instead of failing the whole decode.
     */
    private val json = Json { ignoreUnknownKeys = true }
    private val traitsFile = File(context.filesDir, "zenterel_analytics_traits.json")
    private val eventsFile = File(context.filesDir, "zenterel_analytics_events.json")

    override fun saveTraits(traits: EnumMap<AnalyticsTraits, String>) {
        write(traitsFile, json.encodeToString(TraitsPayload(traits)))
    }

    override fun saveEvents(events: HashSet<AnalyticsEventPayload>) {
        write(eventsFile, json.encodeToString(EventsPayload(events)))
    }

    override fun loadTraits(): EnumMap<AnalyticsTraits, String>? = read(traitsFile) {
        // The decoded traits are put into a fresh EnumMap, so the caller gets back the same map
        // type it saved.
        EnumMap<AnalyticsTraits, String>(AnalyticsTraits::class.java).apply {
            putAll(json.decodeFromString<TraitsPayload>(it).traits)
        }
    }

    override fun loadEvents(): HashSet<AnalyticsEventPayload>? = read(eventsFile) {
        json.decodeFromString<EventsPayload>(it).events
    }

    override fun deleteTraits() {
        traitsFile.delete()
    }

    override fun deleteEvents() {
        eventsFile.delete()
    }

    private fun write(file: File, text: String) {
        runCatching { file.writeText(text) }.onFailure { Timber.e(it) }
    }

    private fun <T> read(file: File, decode: (String) -> T): T? {
        // A missing file gives null without logging; only a read or decode failure is logged.
        if (!file.exists()) return null
        return runCatching { decode(file.readText()) }.onFailure { Timber.e(it) }.getOrNull()
    }
}
