/*
 * Shows a modal bottom sheet where the user types a proposal title and then cancels or accepts.
 * The caller owns the visible flag, and an effect pushes it into the sheet state. The sheet stays
 * in composition until its hide animation ends. Validation errors arrive as a nullable error
 * value, are turned into strings and written into the caller's TextInputState, which also decides
 * whether accept is enabled.
 */
package com.miterex.app.tribeplanner.presentation.feature.events.detail.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Feedback
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp

import com.miterex.app.tribeplanner.presentation.R
import com.miterex.app.tribeplanner.presentation.common.components.input.text.TextInput
import com.miterex.app.tribeplanner.presentation.common.components.input.text.TextInputState
import com.miterex.app.tribeplanner.presentation.common.theme.TribePlannerTheme
import com.miterex.app.tribeplanner.presentation.feature.events.detail.EventNewProposalFormError

@Composable
fun AddProposalBottomSheet(
    visible: Boolean,
    newProposalState: TextInputState,
    newProposalTitleError: EventNewProposalFormError.ProposalTitle?,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
) {
    // Skipping the partially expanded state means show() opens the sheet straight to full height.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // Accept is enabled only while the input is not blank. derivedStateOf recomposes readers only
    // when that boolean flips, not on every keystroke.
    val isButtonEnabled by remember {
        derivedStateOf {
            newProposalState.isNotBlank()
        }
    }

    // The context is captured here so the effect below can look up strings outside composition,
    // where stringResource cannot be called.
    val context = LocalContext.current

    // This runs again whenever the error value changes. For example, Empty sets the empty-field
    // message on the input, and a later null clears it through error(null).
    LaunchedEffect(newProposalTitleError) {
        val errorText = when (newProposalTitleError) {
            EventNewProposalFormError.Empty -> context.getString(
                R.string.empty_field_error
            )

            EventNewProposalFormError.InvalidProposalTitle -> context.getString(
                R.string.invalid_event_proposal_name_field_error
            )

            null -> null
        }
        newProposalState.error(errorText)
    }

    // Keyed on visible, so each change animates the sheet open or closed. A new value cancels a
    // show or hide that is still running.
    LaunchedEffect(visible) {
        if (visible) sheetState.show()
        else sheetState.hide()
    }

    // The sheet also stays composed while sheetState.isVisible is true, so the hide animation can
    // finish after visible turns false.
    if (visible || sheetState.isVisible) {
        // Swiping down or tapping outside calls the same onDismiss as the cancel button.
        ModalBottomSheet(
            onDismissRequest = onDismiss,
            sheetState = sheetState
        ) {
            // navigationBarsPadding keeps the buttons above the system navigation bar.
            Column(
                modifier = Modifier
                    .navigationBarsPadding()
                    .padding(horizontal = 24.dp),
            ) {
                Text(
                    stringResource(R.string.event_add_proposal_title),
                    style = TribePlannerTheme.typography.main.headlineSmall,
                )
                Spacer(modifier = Modifier.height(24.dp))
                TextInput(
                    state = newProposalState,
                    label = stringResource(R.string.event_proposal_name_field),
                    leadingIcon = Icons.Rounded.Feedback,
                    keyboardOptions = KeyboardOptions(
                        imeAction = ImeAction.Done
                    ),
                )
                Spacer(modifier = Modifier.height(24.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    TextButton(
                        onClick = onDismiss,
                        colors = ButtonDefaults.textButtonColors(
                            contentColor = TribePlannerTheme.colorScheme.error
                        )
                    ) {
                        Text(text = stringResource(R.string.cancel))
                    }
                    Spacer(modifier = Modifier.width(16.dp))
                    // Inside the Row, fillMaxWidth gives accept all the width left after the
                    // cancel button and spacer.
                    Button(
                        onClick = onConfirm,
                        modifier = Modifier.fillMaxWidth(),
                        enabled = isButtonEnabled,
                    ) {
                        Text(text = stringResource(R.string.accept))
                    }
                }
            }
        }
    }
}
