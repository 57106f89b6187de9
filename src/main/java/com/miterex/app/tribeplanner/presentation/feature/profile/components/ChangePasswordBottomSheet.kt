/*
 * Shows a modal bottom sheet for changing a password, with three password fields bound to
 * TextInputState objects owned by the caller, plus Cancel and Save buttons. The caller drives
 * visibility through `visible`, and a LaunchedEffect animates the sheet state to match it. Save is
 * enabled only when the current and new passwords are non-blank and the confirmation equals the
 * new password. Clicks and dismissal go back to the caller through onConfirm and onDismiss.
 * Nothing here changes `visible` itself.
 */
package com.miterex.app.tribeplanner.presentation.feature.profile.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Password
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.miterex.app.tribeplanner.presentation.R
import com.miterex.app.tribeplanner.presentation.common.components.input.text.PasswordInput
import com.miterex.app.tribeplanner.presentation.common.components.input.text.TextInputState
import com.miterex.app.tribeplanner.presentation.common.theme.TribePlannerTheme

@Composable
fun ChangePasswordBottomSheet(
    visible: Boolean,
    currentPasswordState: TextInputState,
    newPasswordState: TextInputState,
    newPasswordConfirmationState: TextInputState,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit
)
{
    // skipPartiallyExpanded opens the sheet straight to full height, so all three fields and both
    // buttons appear without a half-open stage.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // remember() has no keys, so the derivation keeps reading the state objects passed on first
    // composition, even if the caller later passes different instances.
    val isButtonEnabled by remember() {
        derivedStateOf {
            // The current password is only checked for blankness, so a new password equal to the
            // current one still enables Save. A new value "abc" with confirmation "abc " differs,
            // which keeps the button disabled.
            currentPasswordState.isNotBlank()
                    && newPasswordState.isNotBlank()
                    && newPasswordState.input == newPasswordConfirmationState.input
        }
    }

    // Keyed on `visible`, so each change restarts the effect. show() and hide() suspend while
    // animating, and a restart cancels any animation still running.
    LaunchedEffect(visible) {
        if (visible) sheetState.show() else sheetState.hide()
    }

    // Keep the sheet composed while it is still visible during its hide animation
    if (visible || sheetState.isVisible) {
        // onDismissRequest fires when the user swipes the sheet down or taps the scrim, and it
        // uses the same callback as the Cancel button.
        ModalBottomSheet(
            onDismissRequest = onDismiss,
            sheetState = sheetState
        ) {
            // navigationBarsPadding keeps the buttons above the system navigation bar.
            Column(
                modifier = Modifier
                    .navigationBarsPadding()
                    .padding(horizontal = 24.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(R.string.profile_change_password_tittle),
                    style = TribePlannerTheme.typography.main.headlineSmall
                )

                Spacer(modifier = Modifier.height(24.dp))

                PasswordInput(
                    state = currentPasswordState,
                    label = stringResource(R.string.profile_current_password),
                    leadingIcon = Icons.Rounded.Password
                )
                Spacer(modifier = Modifier.height(8.dp))
                PasswordInput(
                    state = newPasswordState,
                    label = stringResource(R.string.profile_new_password),
                    leadingIcon = Icons.Rounded.Password
                )
                Spacer(modifier = Modifier.height(8.dp))
                PasswordInput(
                    state = newPasswordConfirmationState,
                    label = stringResource(R.string.profile_confirm_new_password),
                    leadingIcon = Icons.Rounded.Password
                )

                Spacer(modifier = Modifier.height(24.dp))

                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    TextButton(
                        onClick = onDismiss,
                        colors = ButtonDefaults.textButtonColors(
                            contentColor = TribePlannerTheme.colorScheme.error
                        )
                    ) {
                        Text(stringResource(R.string.cancel))
                    }
                    Spacer(modifier = Modifier.width(16.dp))
                    // fillMaxWidth inside the Row takes the width left after the Cancel button and
                    // the 16dp spacer, so Save stretches to the right edge.
                    Button(
                        onClick = onConfirm,
                        modifier = Modifier.fillMaxWidth(),
                        enabled = isButtonEnabled,
                    ) {
                        Text(stringResource(R.string.save))
                    }
                }
            }
        }
    }
}
