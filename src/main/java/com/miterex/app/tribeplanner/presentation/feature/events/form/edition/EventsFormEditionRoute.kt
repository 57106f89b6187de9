/*
 * Binds the event-edition view model to its screens. UI state and side effects are collected in a
 * lifecycle-aware way, each state picks a screen, and a NavToEvents side effect triggers
 * navigation.
 */
package com.miterex.app.tribeplanner.presentation.feature.events.form.edition

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle

/**
 * Route of the event edition feature, which displays the event edition screen.
 * @param viewModel The [EventsFormEditionViewModel].
 */
@Composable
fun EventsFormEditionRoute(
    viewModel: EventsFormEditionViewModel,
    navBackToEvents: () -> Unit,
    navToEvents: () -> Unit,
) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val uiSideEffect by viewModel.uiSideEffect.collectAsStateWithLifecycle()

    // Keyed on the side effect, so the block reruns only when its value changes and an unchanged
    // NavToEvents does not navigate twice.
    LaunchedEffect(uiSideEffect) {
        if (uiSideEffect == EventsFormEditionSideEffect.NavToEvents) navToEvents()
    }

    // Copied into a local val because a delegated property cannot be smart cast; any state other
    // than the three handled renders nothing.
    when (val state = uiState) {
        is EventsFormEditionUiState.Idle -> EventsFormEditionScreen(
            uiState = state,
            onBack = navBackToEvents,
            onDismissError = viewModel::onDismissError,
            onEditEvent = viewModel::onEditEvent
        )
        EventsFormEditionUiState.Loading -> EventsFormEditionLoadingScreen(onBack = navBackToEvents)
        EventsFormEditionUiState.LoadingError -> EventsFormEditionLoadingErrorScreen(onBack = navBackToEvents)
        else -> {}
    }


}
