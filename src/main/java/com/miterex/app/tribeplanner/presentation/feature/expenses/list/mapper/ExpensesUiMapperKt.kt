package com.miterex.app.tribeplanner.presentation.feature.expenses.list.mapper

import java.time.format.DateTimeFormatter

/**
 * Throws IllegalArgumentException for an invalid pattern. Formatting uses the default locale.
 */
internal fun String.formatter() = DateTimeFormatter.ofPattern(this)
