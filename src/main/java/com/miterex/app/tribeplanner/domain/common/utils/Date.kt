/*
 * Helpers that mostly treat a Long date as an epoch-day count. They convert it to LocalDate for
 * day differences, range checks and formatting, and convert it to milliseconds.
 */
package com.miterex.app.tribeplanner.domain.common.utils

import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.concurrent.TimeUnit

/**
 * Uses the system default time zone.
 */
fun today(): Long =
    LocalDateTime
        .now()
        .toLocalDate()
        .toEpochDay()

fun yesterday(): Long =
    LocalDateTime
        .now()
        .minusDays(1)
        .toLocalDate()
        .toEpochDay()

/**
 * Values within LocalDate's epoch-day range (about ±3.65e11) are read as days. Larger ones, such
 * as current epoch milliseconds near 1.7e12, make ofEpochDay throw and are read as UTC
 * milliseconds.
 */
fun Long.toLocalDate(): LocalDate {
    return runCatching { LocalDate.ofEpochDay(this) }
        .getOrElse {
            Instant.ofEpochMilli(this)
                .atZone(ZoneOffset.UTC)
                .toLocalDate()
        }
}

/**
 * The receiver is epoch days, so 1 becomes 86,400,000. Null yields the default, which is the
 * current time in milliseconds.
 */
fun Long?.toMillisOrToday(defaultValue: Long = System.currentTimeMillis()) =
    this?.let {
        TimeUnit.DAYS.toMillis(this)
    } ?: defaultValue

fun Long.daysUntil(date: Long): Int {
    val nextDateLocalDate = this.toLocalDate()
    val endDateLocalDate = date.toLocalDate()
    // Signed: the result is negative when date falls before the receiver.
    return ChronoUnit.DAYS.between(nextDateLocalDate, endDateLocalDate).toInt()
}

fun Long.isDateInRange(
    startDate: Long,
    endDate: Long,
    includeStart: Boolean = false,
    includeEnd: Boolean = false,
): Boolean {
    val targetDate = this.toLocalDate()
    val startDate = startDate.toLocalDate()
    val endDate = endDate.toLocalDate()

    // Both bounds are exclusive unless the flags say otherwise.
    return when {
        // Include start, exclude end
        includeStart && !includeEnd -> targetDate >= startDate && targetDate < endDate
        // Exclude start, include end
        !includeStart && includeEnd -> targetDate > startDate && targetDate <= endDate
        // Exclude both
        !includeStart && !includeEnd -> targetDate > startDate && targetDate < endDate
        // Include both
        else -> targetDate >= startDate && targetDate <= endDate
    }
}

fun formatDate(date: Long): String {
    val formatter = DateTimeFormatter.ofPattern("dd/MM/yyyy")
    // Epoch day 0 gives 01/01/1970.
    return formatter.format(date.toLocalDate())
}
