/*
 * Side effect the edition route reacts to by navigating to events.
 */
package com.miterex.app.tribeplanner.presentation.feature.events.form.edition

sealed interface EventsFormEditionSideEffect {
    data object NavToEvents : EventsFormEditionSideEffect
}
