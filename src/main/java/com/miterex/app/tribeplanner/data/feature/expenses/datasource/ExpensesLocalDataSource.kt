/*
 * Keeps the ids of pinned expenses as one string set in the injected preferences. Insert and
 * remove each read the whole set, change it, and write it back whole.
 */
package com.miterex.app.tribeplanner.data.feature.expenses.datasource

import android.content.SharedPreferences
import androidx.core.content.edit
import javax.inject.Inject
import javax.inject.Named

private const val PinnedExpensesKey = "PinnedExpensesKey"

class ExpensesLocalDataSource @Inject constructor(
    @Named("preferences") private val preferences: SharedPreferences
) {

    fun findPinnedExpenses(): List<String> {
        // A missing key gives an empty list. The list comes from a set, so its order isn't fixed.
        return preferences.getStringSet(PinnedExpensesKey, emptySet()).orEmpty().toList()
    }

    fun insertPinnedExpense(id: String) {
        // Converting back to a set drops duplicates, so pinning an id that is already pinned
        // changes nothing.
        val pinned = findPinnedExpenses().plus(id)
        preferences.edit {
            putStringSet(PinnedExpensesKey, pinned.toSet())
        }
    }

    fun removePinnedExpense(id: String) {
        // Removing an id that isn't pinned rewrites the same set unchanged.
        val pinned = findPinnedExpenses().minus(id)
        preferences.edit {
            putStringSet(PinnedExpensesKey, pinned.toSet())
        }
    }
}
