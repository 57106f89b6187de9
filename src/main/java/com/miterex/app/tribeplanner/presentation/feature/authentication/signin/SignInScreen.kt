/*
 * Renders the sign-in form as a stateless composable. Email and password text live in locally
 * remembered input states and are handed to onSignIn when the button is pressed. Validation
 * results come back through uiState, where two LaunchedEffect blocks turn emailError and
 * passwordError into localized messages for the matching input state. The sign-up link only calls
 * onSignUp. The error dialog and loader overlay follow uiState.error and uiState.isLoading, and
 * dismissal is reported through onDismissError.
 */
package com.miterex.app.tribeplanner.presentation.feature.authentication.signin

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Email
import androidx.compose.material.icons.rounded.Password
import androidx.compose.material3.Button
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.miterex.app.tribeplanner.presentation.R
import com.miterex.app.tribeplanner.presentation.common.components.error.ErrorDialog
import com.miterex.app.tribeplanner.presentation.common.components.input.text.PasswordInput
import com.miterex.app.tribeplanner.presentation.common.components.input.text.TextInput
import com.miterex.app.tribeplanner.presentation.common.components.input.text.rememberTextInputState
import com.miterex.app.tribeplanner.presentation.common.components.loader.Loader
import com.miterex.app.tribeplanner.presentation.common.theme.TribePlannerTheme

/**
 * Only the Idle variant of SignInUiState is accepted, so callers must unwrap other states first;
 * every user action leaves through the three callbacks.
 */
@Composable
fun SignInScreen(
    uiState: SignInUiState.Idle,
    onSignIn: (email: String, pwd: String) -> Unit,
    onSignUp: () -> Unit,
    onDismissError: () -> Unit,
) {
    // The current Context as receiver lets the effects below call getString directly, since
    // LaunchedEffect bodies run in a coroutine where the composable stringResource cannot be
    // called.
    with(LocalContext.current) {
        // Both input states are remembered across recompositions, so typed text survives updates
        // to uiState; they are the only source of the values sent to onSignIn.
        val emailState = rememberTextInputState()
        val passwordState = rememberTextInputState()

        // Keyed on emailError, this runs on first composition and again each time the value
        // changes, for example from Empty to InvalidEmail; an unchanged error does not re-run it.
        LaunchedEffect(uiState.emailError) {
            val errorMessage = when (uiState.emailError) {
                SignInFormError.Empty -> getString(R.string.empty_field_error)
                SignInFormError.InvalidEmail -> getString(R.string.invalid_email_field_error)
                // A missing error still yields a call to error with null, so the input state is
                // updated when the error goes away as well.
                null -> null
            }

            emailState.error(errorMessage)
        }

        // Mirrors the email effect for passwordError, mapping WeakPassword rather than
        // InvalidEmail to its own message.
        LaunchedEffect(uiState.passwordError) {
            val errorMessage = when (uiState.passwordError) {
                SignInFormError.Empty -> getString(R.string.empty_field_error)
                SignInFormError.WeakPassword -> getString(R.string.weak_password_field_error)
                null -> null
            }
            passwordState.error(errorMessage)
        }

        // Box stacks its children, so the dialog and loader declared after the Column draw above
        // the form.
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            // Vertical scrolling keeps content taller than the available height reachable.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .background(TribePlannerTheme.colorScheme.background)
                    .padding(horizontal = 16.dp, vertical = 24.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(R.string.sign_in),
                    color = TribePlannerTheme.colorScheme.onSurface,
                    style = TribePlannerTheme.typography.secondary.displayMedium,
                )

                Spacer(modifier = Modifier.height(24.dp))

                Image(
                    painter = painterResource(R.drawable.tribe_planner_logo),
                    contentDescription = stringResource(id = R.string.app_name),
                    modifier = Modifier
                        .size(200.dp)
                )

                Spacer(modifier = Modifier.height(32.dp))

                TextInput(
                    state = emailState,
                    label = stringResource(R.string.email_field),
                    leadingIcon = Icons.Rounded.Email,
                    modifier = Modifier.fillMaxWidth(),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Email,
                        imeAction = ImeAction.Next,
                    )
                )

                Spacer(modifier = Modifier.height(16.dp))

                PasswordInput(
                    state = passwordState,
                    label = stringResource(R.string.pwd_field),
                    leadingIcon = Icons.Rounded.Password,
                    modifier = Modifier.fillMaxWidth(),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Password,
                        imeAction = ImeAction.Done,
                    )
                )

                Spacer(modifier = Modifier.weight(1f))

                // Sends the raw text of both fields, with format errors reported back only through
                // uiState. The button is enabled only while both states report isNotBlank, so a
                // filled email with an empty password keeps it disabled.
                Button(
                    onClick = {
                        onSignIn(emailState.input, passwordState.input)
                    },
                    enabled = emailState.isNotBlank() && passwordState.isNotBlank()
                ) {
                    Text(text = stringResource(R.string.sign_in))
                }

                Spacer(modifier = Modifier.height(24.dp))

                // Tapping this surface only calls onSignUp and reads no form input.
                Surface(
                    onClick = onSignUp,
                    shape = RoundedCornerShape(16.dp)
                ) {
                    Text(
                        text = stringResource(R.string.sign_in_question),
                        style = TribePlannerTheme.typography.secondary.bodyMedium,
                        modifier = Modifier.padding(vertical = 4.dp, horizontal = 16.dp)
                    )
                }
            }
            // Driven by uiState.error; dismissing calls onDismissError and leaves clearing the
            // error to the caller.
            ErrorDialog(model = uiState.error, onDismiss = onDismissError)
            // Visibility follows uiState.isLoading alone.
            Loader(visible = uiState.isLoading)
        }
    }
}
