/*
 * One-shot event the detail screen emits to leave for the events list.
 */
package com.miterex.app.tribeplanner.presentation.feature.events.detail

sealed interface EventDetailSideEffect {
    data object NavToEventsList : EventDetailSideEffect
}
