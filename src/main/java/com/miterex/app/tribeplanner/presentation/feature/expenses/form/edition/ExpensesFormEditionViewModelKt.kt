@file:JvmName("ExpensesFormEditionViewModelKt")

package com.miterex.app.tribeplanner.presentation.feature.expenses.form.edition

/**
 * Entire name must be 3–30 ASCII letters, digits or spaces; "Café" fails.
 */
internal val ExpensesNameRegex = "^[a-zA-Z\\d ]{3,30}\$".toRegex()
