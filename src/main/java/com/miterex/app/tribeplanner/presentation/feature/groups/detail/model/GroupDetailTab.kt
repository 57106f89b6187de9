/*
 * The two tabs of the group detail screen, events and expenses.
 */
package com.miterex.app.tribeplanner.presentation.feature.groups.detail.model

enum class GroupDetailTab {
    Events, Expenses
}
