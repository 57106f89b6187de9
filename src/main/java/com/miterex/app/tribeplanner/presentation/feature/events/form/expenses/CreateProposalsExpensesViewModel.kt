package com.miterex.app.tribeplanner.presentation.feature.events.form.expenses

/**
 * Whole name must be 3 to 20 ASCII letters, digits or spaces, so "ab" fails.
 */
private val ExpensesNameRegex = "^[a-zA-Z\\d ]{3,20}$".toRegex()
