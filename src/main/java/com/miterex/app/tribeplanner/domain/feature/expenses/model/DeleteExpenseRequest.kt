/*
 * Names the expense to delete by its id and its group.
 */
package com.miterex.app.tribeplanner.domain.feature.expenses.model

import com.miterex.app.tribeplanner.domain.feature.groups.model.Group

data class DeleteExpenseRequest(
    val expense: String,
    val group: Group
)
