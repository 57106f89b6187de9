/*
 * Marks one expense as archived by loading it, clearing its pin when set, and saving the changed
 * copy. Single and periodic expenses follow the same rule in separate branches, because each
 * Expense subtype has its own copy. A pinned expense is unpinned through the repository before the
 * final updateExpense write. In that case the repository is called twice.
 */
package com.miterex.app.tribeplanner.domain.feature.expenses.usecase

import com.miterex.app.tribeplanner.domain.common.error.KnownError
import com.miterex.app.tribeplanner.domain.common.usecase.UseCase
import com.miterex.app.tribeplanner.domain.feature.expenses.model.ArchiveExpenseRequest
import com.miterex.app.tribeplanner.domain.feature.expenses.model.Expense
import com.miterex.app.tribeplanner.domain.feature.expenses.repository.ExpensesRepository

import javax.inject.Inject

class ArchiveExpenseUseCase @Inject constructor(
    private val expensesRepository: ExpensesRepository,
) : UseCase<ArchiveExpenseRequest, Unit>() {

    override suspend fun execute(params: ArchiveExpenseRequest) {

        // A missing expense ends in KnownError.Unexpected before anything is written.
        val origin = expensesRepository.findExpenseById(
            id = params.id,
            group = params.group
        ) ?: throw KnownError.Unexpected

        val updated = when (origin) {
            // Archive Expense
            is Expense.Single -> {

                // Should unpin on archive (when pinned)
                if (origin.isPinned) {
                    // The saved copy also sets isPinned to false, so the later full write does not
                    // put the pin back.
                    expensesRepository.unpinExpense(params.id)
                    origin.copy(
                        isArchived = true,
                        isPinned = false
                    )

                // Should archive only (when not pinned)
                } else origin.copy(isArchived = true)
            }

            // Archive Expense Periodic
            is Expense.Periodic -> {

                // Should archive only (when not pinned)
                if (!origin.isPinned) {
                    origin.copy(isArchived = true)

                // Should unpin on archive (when pinned)
                } else {
                    expensesRepository.unpinExpense(params.id)
                    origin.copy(
                        isArchived = true,
                        isPinned = false
                    )
                }
            }
        }

        // Writes the whole copy, so all other fields are stored as they were read above.
        expensesRepository.updateExpense(updated)
    }
}
