/*
 * Declares the suspending storage contract for expenses, split into queries that read expenses by
 * group, by id or across several groups, and commands that create, update, delete, pin and unpin
 * them. The use cases in this package all work through it. ArchiveExpenseUseCase reads with
 * findExpenseById and writes back with updateExpense.
 */
package com.miterex.app.tribeplanner.domain.feature.expenses.repository

import com.miterex.app.tribeplanner.domain.feature.expenses.model.Expense
import com.miterex.app.tribeplanner.domain.feature.expenses.model.ExpenseDetail
import com.miterex.app.tribeplanner.domain.feature.expenses.model.NewExpenseRequest
import com.miterex.app.tribeplanner.domain.feature.expenses.model.UpdateExpenseRequest
import com.miterex.app.tribeplanner.domain.feature.groups.model.Group
import com.miterex.app.tribeplanner.domain.feature.groups.model.GroupDetail

interface ExpensesRepository {

	// ------------------------------------------------------------------------|
	// Query data
	// ------------------------------------------------------------------------|
	suspend fun findAllExpensesByGroup(group: Group): List<Expense>
	suspend fun findAllExpenses(groups: List<Group>): List<Expense>
	/**
	 * Returns null when nothing matches; ArchiveExpenseUseCase turns that null into
	 * KnownError.Unexpected.
	 */
	suspend fun findExpenseById(id: String, group: Group): Expense?
	suspend fun findExpenseDetails(id: String, group: GroupDetail): ExpenseDetail


	// ------------------------------------------------------------------------|
	// Command
	// ------------------------------------------------------------------------|
	suspend fun createExpense(uid: String, request: NewExpenseRequest): String
	/**
	 * Takes a whole Expense, as ArchiveExpenseUseCase passes; the overload below takes an
	 * UpdateExpenseRequest, as EditExpenseUseCase passes.
	 */
	suspend fun updateExpense(expense: Expense)
	suspend fun updateExpense(request: UpdateExpenseRequest)
	suspend fun updateAllExpenses(expenses: List<Expense>)
	/**
	 * DeleteExpenseUseCase removes the id from the group itself after calling this.
	 */
	suspend fun deleteExpense(id: String)
	suspend fun pinExpense(id: String)
	suspend fun unpinExpense(id: String)
}
