package com.miterex.app.tribeplanner.presentation.feature.groups.form.creation

/**
 * One-shot navigation requests from the view model, each mapped by the route to a callback.
 */
sealed interface GroupFormCreationSideEffect {
    data object NavToGroups : GroupFormCreationSideEffect
    data object NavToEvents : GroupFormCreationSideEffect
    data object NavToExpenses : GroupFormCreationSideEffect
}
