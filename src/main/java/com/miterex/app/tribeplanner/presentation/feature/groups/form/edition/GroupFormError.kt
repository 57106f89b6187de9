/*
 * The two ways a group name can fail validation: blank, or not matching the allowed pattern.
 */
package com.miterex.app.tribeplanner.presentation.feature.groups.form.edition

sealed interface GroupFormError {

    data object Empty : GroupFormError

    data object Invalid : GroupFormError
}
