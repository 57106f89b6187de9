/*
 * Names the expense to archive by its id and its group.
 */
package com.miterex.app.tribeplanner.domain.feature.expenses.model

import com.miterex.app.tribeplanner.domain.feature.groups.model.Group

data class ArchiveExpenseRequest(
    val id: String,
    val group: Group
)
