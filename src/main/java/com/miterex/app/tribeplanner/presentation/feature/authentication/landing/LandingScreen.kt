/*
 * Lays out the landing page as a Box holding a scrollable Column with the app name, logo,
 * description and the sign-in and sign-up actions, then overlays an error dialog and a loader fed
 * from the Idle state's error and isLoading. The screen holds no state of its own: every click
 * goes out through the callbacks it receives, so the caller decides navigation and error
 * dismissal.
 */
package com.miterex.app.tribeplanner.presentation.feature.authentication.landing

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.miterex.app.tribeplanner.presentation.R
import com.miterex.app.tribeplanner.presentation.common.components.error.ErrorDialog
import com.miterex.app.tribeplanner.presentation.common.components.loader.Loader
import com.miterex.app.tribeplanner.presentation.common.theme.TribePlannerTheme

@Composable
fun LandingScreen(
    uiState: LandingUiState.Idle,
    onSignIn: () -> Unit,
    onSignUp: () -> Unit,
    onDismissError: () -> Unit,
) {
    // The Box provides the themed full-screen background and a stacking layer, so children
    // declared later are drawn on top of earlier ones.
    Box(
        modifier =
            Modifier
                .fillMaxSize()
                .background(color = TribePlannerTheme.colorScheme.background),
        contentAlignment = Alignment.TopStart,
    ) {
        // Padding is applied after verticalScroll, so it sits inside the scrolling area and moves
        // with the content instead of staying fixed at the edges.
        Column(
            modifier =
                Modifier
                    .fillMaxSize()
                    .verticalScroll(state = rememberScrollState())
                    .padding(horizontal = 16.dp, vertical = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(id = R.string.app_name),
                style = TribePlannerTheme.typography.secondary.displayMedium,
                color = TribePlannerTheme.colorScheme.onSurface,
            )
            Spacer(modifier = Modifier.height(height = 24.dp))
            // The content description reuses the app name string for accessibility services.
            Image(
                painter = painterResource(id = R.drawable.tribe_planner_logo),
                contentDescription = stringResource(id = R.string.app_name),
                modifier = Modifier.size(size = 200.dp),
            )
            Spacer(modifier = Modifier.height(height = 24.dp))
            Text(
                text = stringResource(id = R.string.landing_description),
                style = TribePlannerTheme.typography.main.titleMedium,
                color = TribePlannerTheme.colorScheme.onSurface,
                textAlign = TextAlign.Center,
            )
            Spacer(modifier = Modifier.weight(weight = 1f))

            // Sign-in uses a filled Button, and the click is passed straight to onSignIn with no
            // local handling.
            Button(
                onClick = onSignIn,
                content = {
                    Text(text = stringResource(id = R.string.sign_in))
                },
            )

            Spacer(modifier = Modifier.height(height = 24.dp))

            // A clickable Surface with 16dp rounded corners renders the sign-up action differently
            // from the filled sign-in Button.
            Surface(
                onClick = onSignUp,
                shape = RoundedCornerShape(16.dp),
                content = {
                    Text(text = stringResource(id = R.string.sign_up))
                },
            )
        }

        // Declared after the Column so it stacks above the page; dismissal is forwarded to
        // onDismissError rather than handled here.
        ErrorDialog(
            model = uiState.error,
            onDismiss = onDismissError,
        )

        // Declared last in the Box, so it stacks above the scrolling page.
        Loader(visible = uiState.isLoading)
    }
}
