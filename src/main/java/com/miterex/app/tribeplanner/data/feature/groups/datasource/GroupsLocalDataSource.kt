/*
 * Keeps pinned group ids as a string set in the injected SharedPreferences. Insert and remove read
 * the current set, change it, and write the whole set back.
 */
package com.miterex.app.tribeplanner.data.feature.groups.datasource

import android.content.SharedPreferences
import androidx.core.content.edit
import javax.inject.Inject
import javax.inject.Named

private const val PinnedGroupsKey = "PinnedGroupsKey"

class GroupsLocalDataSource @Inject constructor(
        @Named("preferences") private val preferences: SharedPreferences
) {

    /* Public functions */

    fun findPinnedGroups() = preferences.getStringSet(PinnedGroupsKey, setOf())
            .orEmpty().toList()

    /**
     * Pinning an id that is already present writes back the same set, because toSet drops the
     * duplicate.
     */
    fun insertPinnedGroup(id: String) {
        findPinnedGroups()
                .plus(id)
                .toSet()
                .also { preferences.apply { edit { putStringSet(PinnedGroupsKey, it) } } }
    }

    /**
     * Removing an id that is not pinned rewrites the set unchanged.
     */
    fun removePinnedGroup(id: String) {
        findPinnedGroups()
                .minus(id)
                .toSet()
                .also { preferences.apply { edit { putStringSet(PinnedGroupsKey, it) } } }
    }
}
