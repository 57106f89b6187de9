/*
 * One-off side effect of the new-event form; its only value navigates to events.
 */
package com.miterex.app.tribeplanner.presentation.feature.events.form.creation

sealed interface NewEventSideEffect {
    data object NavToEvents : NewEventSideEffect
}
