/*
 * Groups a uid string with its expense list; equality compares both values.
 */
package com.miterex.app.tribeplanner.domain.feature.expenses.model

data class UserExpenses(val uid: String, val expenses: List<Expense>)
