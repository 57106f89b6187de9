/*
 * Renders the editable profile screen plus two screens that share its frame, one for loading and
 * one for load failure. ProfileScreen seeds input states from the Idle profile and watches them. A
 * save button appears only while something differs from the stored values. Pressing it packs the
 * inputs into ProfileFormData and passes it with the original profile to onUpdateProfile.
 * Validation errors come back through uiState and are pushed into the text states. The password
 * fields are edited in a bottom sheet that shares their three states with the save logic.
 */
package com.miterex.app.tribeplanner.presentation.feature.profile

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.Logout
import androidx.compose.material.icons.rounded.Email
import androidx.compose.material.icons.rounded.Password
import androidx.compose.material.icons.rounded.Person
import androidx.compose.material.icons.rounded.Save
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import com.miterex.app.tribeplanner.domain.feature.profile.model.Profile
import com.miterex.app.tribeplanner.presentation.R
import com.miterex.app.tribeplanner.presentation.common.components.input.image.ImageInput
import com.miterex.app.tribeplanner.presentation.common.components.input.image.rememberImageInputState
import com.miterex.app.tribeplanner.presentation.common.components.input.text.rememberTextInputState
import com.miterex.app.tribeplanner.presentation.common.components.error.ErrorDialog
import com.miterex.app.tribeplanner.presentation.common.components.loader.Loader
import com.miterex.app.tribeplanner.presentation.common.theme.TribePlannerTheme
import com.miterex.app.tribeplanner.presentation.feature.profile.components.ChangePasswordBottomSheet
import com.miterex.app.tribeplanner.presentation.feature.profile.components.ProfilePasswordInput
import com.miterex.app.tribeplanner.presentation.feature.profile.components.ProfileTextInput
import com.miterex.app.tribeplanner.presentation.feature.profile.model.ProfileFormData

/**
 * Holds all edits locally until save; nothing reaches the caller until the save button or logout
 * is pressed, or the error dialog is dismissed.
 */
@Composable
fun ProfileScreen(
    uiState: ProfileUiState.Idle,
    onLogout: () -> Unit,
    onUpdateProfile: (Profile, ProfileFormData) -> Unit,
    onDismissError: () -> Unit
) {
    // Captured so the effects below can resolve strings inside a coroutine, where the composable
    // stringResource cannot be called.
    val context = LocalContext.current
    // Seeded with the stored profile values; the hasChanged results of these three states feed the
    // save button's visibility.
    val imageState = rememberImageInputState(uiState.profile.imageUrl)
    val nameState = rememberTextInputState(uiState.profile.username)
    val emailState = rememberTextInputState(uiState.profile.email)
    // Password states start empty and are shared with the bottom sheet, which writes into them;
    // the confirmation state is never part of the submitted form.
    val currentPasswordState = rememberTextInputState()
    val newPasswordState = rememberTextInputState()
    val newPasswordConfirmationState = rememberTextInputState()
    // True whenever the current and new inputs differ. Both empty gives false, so a cleared sheet
    // counts as unmodified; current "abc" with new "" gives true.
    val isPasswordModified by remember {
        derivedStateOf { currentPasswordState.input != newPasswordState.input }
    }
    // A local copy of the archived flag, kept by an unkeyed remember, so the switch can change it
    // without touching the profile until save.
    var isArchivedVisible by remember { mutableStateOf(uiState.profile.isArchivedVisible) }
    // Recomputed only when a state it reads changes. Example: toggling the switch from false to
    // true shows the button, and toggling back hides it again unless another field was edited.
    val isSaveButtonVisible by remember {
        derivedStateOf {
            imageState.hasChanged() || nameState.hasChanged() || emailState.hasChanged() ||
                    isPasswordModified || isArchivedVisible != uiState.profile.isArchivedVisible
        }
    }
    // Controls only whether the sheet is shown; its inputs live in the shared password states
    // above.
    var isChangePasswordBottomSheetVisible by remember { mutableStateOf(false) }

    // Reruns on every change of usernameError and maps it to a localized message; null is passed
    // through when there is no error.
    LaunchedEffect(uiState.usernameError) {
        nameState.error(
            message = when (uiState.usernameError) {
                ProfileFormError.Empty -> context.getString(R.string.empty_field_error)
                ProfileFormError.InvalidUsername -> context.getString(R.string.invalid_username_field_error)
                null -> null
            }
        )
    }
    // Same mapping for the email error, with its own invalid-format message.
    LaunchedEffect(uiState.emailError) {
        emailState.error(
            message = when (uiState.emailError) {
                ProfileFormError.Empty -> context.getString(R.string.empty_field_error)
                ProfileFormError.InvalidEmail -> context.getString(R.string.invalid_email_field_error)
                null -> null
            }
        )
    }
    // The 80dp bottom inset is shared by all three screens here; Loader and ErrorDialog come later
    // in this Box, so they draw above the scaffold.
    Box(modifier = Modifier.fillMaxSize().padding(bottom = 80.dp)) {
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = { Text(text = stringResource(R.string.profile)) }
        ) { paddings ->
            Column(
                modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())
                    .padding(paddings).padding(24.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Shows the user drawable when the image state has nothing to display.
                ImageInput(
                    state = imageState,
                    modifier = Modifier.size(140.dp).align(Alignment.CenterHorizontally),
                    fallback = painterResource(R.drawable.user)
                )
                Spacer(Modifier.height(24.dp))
                // Shown disabled, so the user cannot edit it here, yet its value is still sent in
                // ProfileFormData and still checked by hasChanged.
                ProfileTextInput(
                    state = emailState,
                    label = stringResource(R.string.email_field),
                    leadingIcon = Icons.Rounded.Email,
                    modifier = Modifier.padding(horizontal = 24.dp),
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                    enabled = false
                )
                Spacer(Modifier.height(24.dp))
                ProfileTextInput(
                    state = nameState,
                    label = stringResource(R.string.username_field),
                    leadingIcon = Icons.Rounded.Person,
                    modifier = Modifier.padding(horizontal = 24.dp),
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next)
                )
                Spacer(Modifier.height(24.dp))
                // Displays no password text itself; it reflects isPasswordModified and opens the
                // bottom sheet when tapped.
                ProfilePasswordInput(
                    label = stringResource(R.string.pwd_field),
                    leadingIcon = Icons.Rounded.Password,
                    isModified = isPasswordModified,
                    modifier = Modifier.padding(horizontal = 24.dp),
                    onModifyPassword = { isChangePasswordBottomSheetVisible = true }
                )
                Spacer(Modifier.height(24.dp))
                Row(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(R.string.profile_archived_cards),
                        modifier = Modifier.weight(1f),
                        style = TribePlannerTheme.typography.main.titleMedium
                    )
                    Spacer(Modifier.width(16.dp))
                    // Changes only the local flag; the value is sent to the caller only when save
                    // is pressed.
                    Switch(
                        checked = isArchivedVisible,
                        onCheckedChange = { isArchivedVisible = it }
                    )
                }
                Spacer(Modifier.weight(1f))
                Spacer(Modifier.height(24.dp))
                // Fades in and out over 300ms as isSaveButtonVisible flips.
                AnimatedVisibility(
                    visible = isSaveButtonVisible,
                    enter = fadeIn(animationSpec = tween(300)),
                    exit = fadeOut(animationSpec = tween(300))
                ) {
                    // Sends the untouched original profile alongside the edited values, so the
                    // receiver can tell what changed. Password fields are sent even when empty.
                    Button(
                        onClick = {
                            val formData = ProfileFormData(
                                imageUri = imageState.input,
                                username = nameState.input,
                                email = emailState.input,
                                currentPassword = currentPasswordState.input,
                                newPassword = newPasswordState.input,
                                isArchivedVisible = isArchivedVisible
                            )
                            onUpdateProfile(uiState.profile, formData)
                        }
                    ) {
                        Icon(imageVector = Icons.Rounded.Save, contentDescription = null)
                        Text(text = stringResource(R.string.profile_save_changes_button))
                    }
                }
                Spacer(Modifier.height(16.dp))
                // Invokes the callback directly, regardless of any unsaved edits.
                TextButton(onClick = onLogout) {
                    Icon(imageVector = Icons.AutoMirrored.Rounded.Logout, contentDescription = null)
                    Text(text = stringResource(R.string.profile_logout_button))
                }
            }
        }
        // Both overlays are driven only by uiState; dismissing the error is delegated to the
        // caller.
        Loader(uiState.isLoading)
        ErrorDialog(model = uiState.error, onDismiss = onDismissError)
    }
    // Placed outside the Box. Dismissing clears all three password states, which brings
    // isPasswordModified back to false. Confirming only closes the sheet and keeps the inputs, so
    // the save button stays visible.
    ChangePasswordBottomSheet(
        visible = isChangePasswordBottomSheetVisible,
        currentPasswordState = currentPasswordState,
        newPasswordState = newPasswordState,
        newPasswordConfirmationState = newPasswordConfirmationState,
        onDismiss = {
            currentPasswordState.clear()
            newPasswordState.clear()
            newPasswordConfirmationState.clear()
            isChangePasswordBottomSheetVisible = false
        },
        onConfirm = { isChangePasswordBottomSheetVisible = false }
    )
}

/**
 * Same frame and title as the profile screen, with an empty body while the profile loads.
 */
@Composable
fun ProfileLoadingScreen() {
    Box(modifier = Modifier.fillMaxSize().padding(bottom = 80.dp)) {
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = { Text(text = stringResource(R.string.profile)) }
        ) { }
    }
}

/**
 * Shows the title bar and the error message when loading the profile fails.
 */
@Composable
fun ProfileLoadingErrorScreen() {
    // Uses the same inset and title bar as the other screens; the body is
    // ProfileLoadingErrorContent, passed as the scaffold's content lambda.
    Box(modifier = Modifier.fillMaxSize().padding(bottom = 80.dp)) {
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = { Text(text = stringResource(R.string.profile)) },
            content = ProfileLoadingErrorContent
        )
    }
}
