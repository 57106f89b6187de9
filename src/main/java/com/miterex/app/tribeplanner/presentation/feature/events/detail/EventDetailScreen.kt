package com.miterex.app.tribeplanner.presentation.feature.events.detail

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import com.miterex.app.tribeplanner.presentation.common.theme.TribePlannerTheme
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * The default view model is built by Koin with eventName as its parameter. Callers may pass their
 * own viewModel instead.
 */
@Composable
fun EventDetailScreen(
    eventName: String,
    onBack: () -> Unit,
    onAddActivity: (String) -> Unit,
    onExpensesClick: (String) -> Unit,
    onItineraryClick: (String) -> Unit,
    viewModel: EventDetailViewModel = koinViewModel { parametersOf(eventName) }
) {
    // Each new state value recomposes this screen and re-runs the branch choice below.
    val state by viewModel.state.collectAsState()

    // Order matters: isLoading is checked first, so a loading state that also carries an
    // errorMessage still shows the loader. Content renders only when not loading and errorMessage
    // is null.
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

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EventDetailInitialLoadingScreen() {
    // Leaves room at the bottom of the screen while the event is loading
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(bottom = 80.dp)
    ) {
        // The empty-title TopAppBar holds the bar's height, so innerPadding centres the loader
        // below it as on the error screen.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = { TopAppBar(title = {}) }
        ) { innerPadding ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding),
                contentAlignment = Alignment.Center
            ) {
                TribePlannerLoader(accessibilityLabel = "Loading event details")
            }
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EventDetailErrorScreen(onBack: () -> Unit) {
    // Unlike the loading screen, this bar has a back button, since the user can't otherwise leave
    // an event that failed to load.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TopAppBar(
                title = { Text(text = "Event") },
                modifier = Modifier.shadow(
                    elevation = 4.dp,
                    ambientColor = TribePlannerTheme.colorScheme.onSurface,
                    spotColor = TribePlannerTheme.colorScheme.onSurface
                ),
                navigationIcon = {
                    TribePlannerIconButton(
                        icon = ImageVector.vectorResource(Res.drawable.ic_nav_back),
                        onClick = onBack,
                        accessibilityLabel = "Back",
                        tint = tribePlannerTextPalette(TribePlannerTheme.colorScheme).primary
                    )
                }
            )
        }
    ) { innerPadding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding),
            contentAlignment = Alignment.Center
        ) {
            TribePlannerEmptyState(
                title = "Event unavailable",
                message = "This service is migrating textiles-backed event endpoints to Supabase."
            )
        }
    }
}
