/*
 * Two confirmation kinds, Delete and Archive; a when over this enum can cover both without an else
 * branch.
 */
package com.miterex.app.tribeplanner.presentation.feature.expenses.detail

enum class ConfirmationDialog {
    Delete, Archive
}
