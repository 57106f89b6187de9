/*
 * Shows one event's detail screen, picking a loading, error or content view from the view model's
 * state. By default Koin supplies the view model with eventName as its parameter, and
 * collectAsState recomposes the screen whenever a new state arrives.
 */
package com.miterex.app.tribeplanner.presentation.feature.events.detail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun EventDetailScreen(
    eventName: String,
    onBack: () -> Unit,
    onAddActivity: (String) -> Unit,
    onExpensesClick: (String) -> Unit,
    onItineraryClick: (String) -> Unit,
    viewModel: EventDetailViewModel = koinViewModel { parametersOf(eventName) }
) {
    val state by viewModel.state.collectAsState()

    // Checked in order: while isLoading is true the loading view shows even if errorMessage is
    // also set.
    when {
        state.isLoading -> EventDetailInitialLoadingScreen()
        state.errorMessage != null -> EventDetailErrorScreen(onBack = onBack)
        else -> EventDetailContent(
            state = state,
            eventName = eventName,
            onBack = onBack,
            onAddActivity = onAddActivity,
            onExpensesClick = onExpensesClick,
            onItineraryClick = onItineraryClick
        )
    }
}
