/*
 * Keeps the IDs of pinned events as a string set in the injected SharedPreferences. Insert and
 * remove each read the whole stored set, change it in memory and write it back.
 */
package com.miterex.app.tribeplanner.data.feature.events.datasource

import android.content.SharedPreferences
import androidx.core.content.edit
import javax.inject.Inject
import javax.inject.Named

private const val PinnedEventsKey = "PinnedEventsKey"

class EventsLocalDataSource @Inject constructor(@Named("preferences") private val preferences: SharedPreferences) {
    fun findPinnedEvents(): List<String> {
        // Returns an empty list when nothing is stored yet; since storage is a set, the order of
        // IDs is not kept.
        return preferences.getStringSet(PinnedEventsKey, emptySet())?.toList()
            ?: emptyList()
    }

    fun insertPinnedEvent(id: String) {
        // Pinning an ID that is already present leaves the stored set unchanged, because toSet
        // drops the duplicate.
        val newValues = findPinnedEvents() + id
        preferences.edit {
            putStringSet(PinnedEventsKey, newValues.toSet())
        }
    }

    fun removePinnedEvent(id: String) {
        val newValues = findPinnedEvents() - id
        preferences.edit {
            putStringSet(PinnedEventsKey, newValues.toSet())
        }
    }
}
