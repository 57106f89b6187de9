/*
 * Holds a picked date in epoch milliseconds and an optional error message as Compose state. It
 * derives an epoch-day count and a display string from the date. hasChanged compares the date with
 * the starting value.
 */
package com.miterex.app.tribeplanner.presentation.common.components.input.date

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.miterex.app.tribeplanner.domain.common.utils.toLocalDate
import java.time.format.DateTimeFormatter

class DateInputState(private val initial: Long? = null) {

    var selectedDate by mutableStateOf<Long?>(initial)
        private set
    /**
     * Going through toEpochDay drops the time of day, and the result is null when nothing is
     * picked.
     */
    val selectedDateDays: Long?
        get() = selectedDate?.toLocalDate()?.toEpochDay()

    /**
     * ofPattern without a locale takes the month abbreviation from the default locale.
     */
    private val formatter = DateTimeFormatter.ofPattern("dd MMM yyyy")
    /**
     * Any exception, including formatting a null date, yields an empty string.
     */
    val formatted get() = runCatching {
        formatter.format(selectedDateDays?.toLocalDate())
    }.getOrDefault("")
    val isNotNull get() = selectedDate != null

    fun hasChanged(): Boolean = initial != selectedDate

    fun onDateSelected(millis: Long?) {
        selectedDate = millis
    }

    var error by mutableStateOf<String?>(null)
        private set

    val isError by derivedStateOf { error != null }

    fun error(message: String?) {
        error = message
    }
}
