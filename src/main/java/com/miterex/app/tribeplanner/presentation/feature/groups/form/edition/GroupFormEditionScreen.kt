/*
 * Renders the group edit screen and its loading and not-found variants. The main composable fills
 * name, image and member inputs from the loaded group detail. It enables the submit button only
 * when the inputs are valid and differ from that detail, then passes the edited values to
 * onEditGroup. The contact picker opens at once if contacts are already loaded. Otherwise it opens
 * after the caller raises isBottomSheetVisible, which the screen acknowledges through
 * onResetBottomSheet. Members are handled as ContactWithApp, built from GroupMember by the private
 * mapper at the bottom.
 */
package com.miterex.app.tribeplanner.presentation.feature.groups.form.edition

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.net.toUri
import com.miterex.app.tribeplanner.domain.feature.groups.model.ContactWithApp
import com.miterex.app.tribeplanner.domain.feature.groups.model.GroupDetail
import com.miterex.app.tribeplanner.domain.feature.groups.model.GroupMember
import com.miterex.app.tribeplanner.presentation.R
import com.miterex.app.tribeplanner.presentation.common.components.error.ErrorDialog
import com.miterex.app.tribeplanner.presentation.common.components.error.NotFoundError
import com.miterex.app.tribeplanner.presentation.common.components.input.image.rememberImageInputState
import com.miterex.app.tribeplanner.presentation.common.components.input.text.rememberTextInputState
import com.miterex.app.tribeplanner.presentation.common.components.loader.Loader
import com.miterex.app.tribeplanner.presentation.common.theme.TribePlannerTheme
import com.miterex.app.tribeplanner.presentation.feature.groups.form.components.ContactPickerBottomSheet
import com.miterex.app.tribeplanner.presentation.feature.groups.form.components.rememberGroupMemberSelectorState
import com.miterex.app.tribeplanner.presentation.feature.groups.form.edition.components.GroupEditionForm

/**
 * Idle-state editor. Its inputs are held locally and reach the caller only through onEditGroup,
 * while loading, errors, contacts and the sheet request come in through uiState.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GroupFormEditionScreen(
    uiState: GroupFormEditionUiState.Idle,
    onBack: () -> Unit,
    onDismissError: () -> Unit,
    onResetBottomSheet: () -> Unit,
    onLoadContactsWithApp: () -> Unit,
    onEditGroup: (
        groupDetail: GroupDetail,
        input: String,
        members: List<ContactWithApp>,
        imageUri: Uri?,
    ) -> Unit,
) {
    // The name and image inputs start from the group's current values, so an untouched form
    // matches the detail.
    val groupNameInputState = rememberTextInputState(uiState.detail.name)
    val groupImageInputState = rememberImageInputState(uiState.detail.imageUrl)
    // Members are converted with the same mapper used in the change check, so an untouched
    // selection compares equal to the original.
    val groupMemberSelectorState =
        rememberGroupMemberSelectorState(uiState.detail.members.mapToContactWithApp())
    // Local sheet visibility, kept apart from the one-shot flag in uiState so the sheet can be
    // opened and closed without a round trip to the caller.
    var isBottomSheetVisible by remember { mutableStateOf(false) }

    // Enabled only when the form is valid and something differs from the original group
    val buttonEnabled by remember {
        // remember has no key, so this lambda compares against the uiState.detail captured at
        // first composition. Example: name and image untouched and members [A, B] unchanged gives
        // false. Removing B gives true. Removing both gives false, because the member list must
        // not be empty.
        derivedStateOf {
            groupNameInputState.isNotBlank() &&
                    groupMemberSelectorState.members.isNotEmpty() &&
                    (
                            groupNameInputState.input != uiState.detail.name ||
                                    groupImageInputState.input != uiState.detail.imageUrl?.toUri() ||
                                    groupMemberSelectorState.members.toList() != uiState.detail.members.mapToContactWithApp()
                            )
        }
    }

    // Consumes the caller's request to show the sheet. The sheet is opened locally, then the
    // caller is told to reset, which lets a later true restart this effect.
    LaunchedEffect(uiState.isBottomSheetVisible) {
        if (uiState.isBottomSheetVisible) {
            isBottomSheetVisible = true
            onResetBottomSheet()
        }
    }

    // The Box stacks the error dialog and loader above the scaffold.
    Box(modifier = Modifier.fillMaxSize()) {
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                TopAppBar(
                    title = {
                        Text(
                            text = "${stringResource(R.string.group_edit)} ${uiState.detail.name}",
                            style = TribePlannerTheme.typography.secondary.headlineSmall
                        )
                    },
                    modifier = Modifier.shadow(
                        elevation = 4.dp,
                        ambientColor = TribePlannerTheme.colorScheme.onSurface,
                        spotColor = TribePlannerTheme.colorScheme.onSurface
                    ),
                    navigationIcon = {
                        IconButton(
                            onClick = onBack,
                            content = {
                                Icon(
                                    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                                    contentDescription = "arrow back"
                                )
                            }
                        )
                    }
                )
            },
            content = { paddings ->
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(paddings)
                        .padding(24.dp)
                ) {
                    GroupEditionForm(
                        detail = uiState.detail,
                        imageState = groupImageInputState,
                        nameState = groupNameInputState,
                        nameError = uiState.groupNameError,
                        membersState = groupMemberSelectorState,
                        onAddMembers = {
                            if (uiState.contacts.isEmpty()) {
                                // With no contacts loaded yet, the sheet is not opened here. It
                                // opens later through the LaunchedEffect above, once the caller
                                // sets isBottomSheetVisible.
                                onLoadContactsWithApp()
                            } else {
                                isBottomSheetVisible = true
                            }
                        },
                    )
                    Spacer(modifier = Modifier.height(24.dp))
                    // The original detail is sent with the current name, members and image, so the
                    // caller can work out what changed.
                    Button(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 24.dp),
                        enabled = buttonEnabled,
                        onClick = {
                            onEditGroup(
                                uiState.detail,
                                groupNameInputState.input,
                                groupMemberSelectorState.members,
                                groupImageInputState.input
                            )
                        },
                        content = { Text(text = stringResource(R.string.edit)) }
                    )
                }
            }
        )

        // Shows uiState.error; dismissal is left to the caller through onDismissError.
        ErrorDialog(model = uiState.error, onDismiss = onDismissError)

        // Declared after the Scaffold, so it draws on top of the form while isLoading is true.
        Loader(
            visible = uiState.isLoading
        )
    }

    // Only members found among the loaded contacts, matched by uid, are preselected. Example:
    // members [A, X] and contacts [A, B] give initial [A].
    ContactPickerBottomSheet(
        visible = isBottomSheetVisible,
        initial = groupMemberSelectorState.members
            .mapNotNull { member -> uiState.contacts.firstOrNull { it.uid == member.uid } },
        contacts = uiState.contacts,
        onAdd = { contacts ->
            groupMemberSelectorState.addAll(
                groupMemberSelectorState.members
                    .filter { member -> uiState.contacts.none { it.uid == member.uid } } + contacts
            )
        },
        onCancel = { isBottomSheetVisible = false }
    )
}

/**
 * Shown while the detail is still loading: the same top bar with a blank title, and a full-screen
 * loader, with back still available.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GroupFormEditionLoadingScreen(
    onBack: () -> Unit,
) {
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TopAppBar(
                title = { Text(text = " ") },
                modifier = Modifier.shadow(
                    elevation = 4.dp,
                    ambientColor = TribePlannerTheme.colorScheme.onSurface,
                    spotColor = TribePlannerTheme.colorScheme.onSurface
                ),
                navigationIcon = {
                    IconButton(
                        onClick = onBack,
                        content = {
                            Icon(
                                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                                contentDescription = "arrow back"
                            )
                        }
                    )
                }
            )
        },
        content = {
            Loader(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Transparent),
                visible = true
            )
        }
    )
}

/**
 * Shown when the group could not be loaded: the same top bar, with NotFoundError filling the
 * content.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GroupFormEditionLoadingErrorScreen(
    onBack: () -> Unit,
) {
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TopAppBar(
                title = { Text(text = " ") },
                modifier = Modifier.shadow(
                    elevation = 4.dp,
                    ambientColor = TribePlannerTheme.colorScheme.onSurface,
                    spotColor = TribePlannerTheme.colorScheme.onSurface
                ),
                navigationIcon = {
                    IconButton(
                        onClick = onBack,
                        content = {
                            Icon(
                                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                                contentDescription = "arrow back"
                            )
                        }
                    )
                }
            )
        },
        content = {
            NotFoundError(modifier = Modifier.fillMaxSize())
        }
    )
}

/**
 * Maps id to uid and username to name, with an empty phone. Both the initial selection and the
 * change check use this mapper, so their results agree.
 */
private fun List<GroupMember>.mapToContactWithApp() = map { member ->
    ContactWithApp(
        uid = member.id,
        name = member.username,
        phone = "",
        imgUri = member.imageUrl
    )
}
