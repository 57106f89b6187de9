/*
 * Closed set of name-field failures: empty value or invalid value.
 */
package com.miterex.app.tribeplanner.presentation.feature.groups.form.creation

sealed interface GroupFormError {
    data object Empty : GroupFormError
    data object Invalid : GroupFormError
}
