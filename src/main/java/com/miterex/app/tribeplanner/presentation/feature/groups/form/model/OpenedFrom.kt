/*
 * Tells which screen opened the group form; null or unknown names mean Groups.
 */
package com.miterex.app.tribeplanner.presentation.feature.groups.form.model

enum class OpenedFrom {
    Groups,
    Expenses,
    Events;

    companion object {
        fun get(name: String?): OpenedFrom = OpenedFrom.entries.find { it.name == name } ?: Groups
    }
}
