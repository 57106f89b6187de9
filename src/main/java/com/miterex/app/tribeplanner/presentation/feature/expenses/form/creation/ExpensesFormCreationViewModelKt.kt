@file:JvmName("ExpensesFormCreationViewModelKt")

package com.miterex.app.tribeplanner.presentation.feature.expenses.form.creation

// Expense names: 3 to 30 letters, digits or spaces.
internal val ExpensesNameRegex: Regex = "^[a-zA-Z\\d ]{3,30}$".toRegex()
