/*
 * Renders the sign-up page as a stateless composable. The caller supplies an Idle UI state
 * carrying per-field errors, a general error and a loading flag, along with callbacks for sign-in,
 * sign-up and dismissing the error. The text of each field lives in five locally remembered input
 * states, which feed both the form and a derived enabled flag for the submit button. On click, the
 * current inputs are packed into SignUpFormData and handed to onSignUp, and field errors come back
 * only through uiState.
 */
package com.miterex.app.tribeplanner.presentation.feature.authentication.signup

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.miterex.app.tribeplanner.presentation.R
import com.miterex.app.tribeplanner.presentation.common.components.error.ErrorDialog
import com.miterex.app.tribeplanner.presentation.common.components.input.text.rememberTextInputState
import com.miterex.app.tribeplanner.presentation.common.components.loader.Loader
import com.miterex.app.tribeplanner.presentation.common.theme.TribePlannerTheme
import com.miterex.app.tribeplanner.presentation.feature.authentication.signup.components.SignUpForm
import com.miterex.app.tribeplanner.presentation.feature.authentication.signup.model.SignUpFormData

@Composable
fun SignUpScreen(
    uiState: SignUpUiState.Idle,
    onSignIn: () -> Unit,
    onSignUp: (SignUpFormData) -> Unit,
    onDismissError: () -> Unit,
) {
    // The same scroll state drives verticalScroll and the spacer choice below, which checks
    // whether scrolling is possible in either direction.
    val scrollState = rememberScrollState()
    // Typed text is held in these remembered states rather than in uiState, so it survives
    // recompositions caused by new states from the caller.
    val usernameState = rememberTextInputState()
    val emailState = rememberTextInputState()
    val phoneState = rememberTextInputState()
    val passwordState = rememberTextInputState()
    val passwordConfirmState = rememberTextInputState()

    // derivedStateOf reruns the check when any field's input changes, but readers recompose only
    // when the boolean flips, and remember keeps a single instance. Example: four filled fields
    // and a phone of only spaces give false, because isNotBlank treats whitespace as empty.
    val isButtonEnabled = remember {
        derivedStateOf {
            listOf(
                usernameState,
                emailState,
                phoneState,
                passwordState,
                passwordConfirmState
            ).all { it.input.isNotBlank() }
        }
    }

    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState)
                .background(color = TribePlannerTheme.colorScheme.background)
                .padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            Text(
                stringResource(R.string.sign_up_title),
                color = TribePlannerTheme.colorScheme.onSurface,
                style = TribePlannerTheme.typography.secondary.displayMedium
            )
            Spacer(modifier = Modifier.height(24.dp))

            Image(
                painter = painterResource(R.drawable.tribe_planner_logo),
                contentDescription = stringResource(R.string.app_name),
                modifier = Modifier.size(100.dp)
            )
            Spacer(modifier = Modifier.height(32.dp))

            SignUpForm(
                usernameState = usernameState,
                usernameError = uiState.usernameError,
                emailState = emailState,
                emailError = uiState.emailError,
                phoneState = phoneState,
                phoneError = uiState.phoneError,
                passwordState = passwordState,
                passwordError = uiState.passwordError,
                passwordConfirmState = passwordConfirmState,
                passwordConfirmError = uiState.passwordConfirmError,
            )

            // When the content fits without scrolling, push the actions to the bottom
            if (!scrollState.canScrollForward && !scrollState.canScrollBackward) {
                Spacer(modifier = Modifier.weight(1f))
            } else {
                // With scrollable content, a fixed gap is used instead, because the button simply
                // follows the form.
                Spacer(modifier = Modifier.height(32.dp))
            }

            // The lambda is recreated only when one of the five states or onSignUp changes. It
            // reads each input when clicked, not when composed, so it always sends the latest
            // text.
            Button(
                onClick = remember(
                    usernameState,
                    emailState,
                    phoneState,
                    passwordState,
                    passwordConfirmState,
                    onSignUp
                ) {
                    {
                        // The raw inputs, including passwordConfirm, are sent without trimming or
                        // checking here. Any resulting field errors reach the form only through
                        // uiState.
                        onSignUp(
                            SignUpFormData(
                                username = usernameState.input,
                                email = emailState.input,
                                phone = phoneState.input,
                                password = passwordState.input,
                                passwordConfirm = passwordConfirmState.input,
                            )
                        )
                    }
                },
                enabled = isButtonEnabled.value
            ) {
                Text(stringResource(R.string.sign_up_title))
            }
            Spacer(modifier = Modifier.height(24.dp))

            // Because Surface takes onClick, the whole rounded area is tappable, and it calls
            // onSignIn directly.
            Surface(
                onClick = onSignIn,
                shape = RoundedCornerShape(16.dp)
            ) {
                Text(
                    stringResource(R.string.have_account_question),
                    modifier = Modifier.padding(8.dp)
                )
            }
        }

        // Placed after the Column inside the Box, so it draws above the form. It receives
        // uiState.error as is.
        ErrorDialog(uiState.error, onDismiss = onDismissError)

        // As the last child of the Box, the loader draws above both the form and the error dialog.
        Loader(visible = uiState.isLoading)
    }
}
