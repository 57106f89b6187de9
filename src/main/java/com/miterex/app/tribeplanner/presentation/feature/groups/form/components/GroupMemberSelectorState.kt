/*
 * Holds the observable list of contacts picked as group members, so composables that read members
 * recompose when it changes.
 */
package com.miterex.app.tribeplanner.presentation.feature.groups.form.components

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.miterex.app.tribeplanner.domain.feature.groups.model.ContactWithApp

class GroupMemberSelectorState(
    initial: List<ContactWithApp> = emptyList()
) {

    var members: SnapshotStateList<ContactWithApp> = mutableStateListOf(*initial.toTypedArray())
        private set

    /**
     * Clears the list before adding, so afterwards the selection equals contacts rather than
     * growing.
     */
    fun addAll(contacts: List<ContactWithApp>) {
        members.clear()
        members.addAll(contacts)
    }

    fun remove(contact: ContactWithApp) {
        // Removes the first equal entry only and does nothing when the contact is absent.
        members.remove(contact)
    }

}
