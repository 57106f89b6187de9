/*
 * Renders the group creation screen: a top bar with a back button, a form for image, name and
 * members, a create button, and an error dialog and loader over them. Form input is held in
 * remembered local states, while contacts, loading, errors and the name error come from the Idle
 * UI state. Adding members either requests contacts or opens the contact picker directly; when the
 * state's bottom-sheet flag turns true, the picker opens and the reset callback is invoked.
 * Pressing create passes the name, the selected members and the optional image to the caller.
 */
package com.miterex.app.tribeplanner.presentation.feature.groups.form.creation

import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.miterex.app.tribeplanner.domain.feature.groups.model.ContactWithApp
import com.miterex.app.tribeplanner.presentation.R
import com.miterex.app.tribeplanner.presentation.common.components.error.ErrorDialog
import com.miterex.app.tribeplanner.presentation.common.components.input.image.rememberImageInputState
import com.miterex.app.tribeplanner.presentation.common.components.input.text.rememberTextInputState
import com.miterex.app.tribeplanner.presentation.common.components.loader.Loader
import com.miterex.app.tribeplanner.presentation.common.theme.TribePlannerTheme
import com.miterex.app.tribeplanner.presentation.feature.groups.form.components.ContactPickerBottomSheet
import com.miterex.app.tribeplanner.presentation.feature.groups.form.components.rememberGroupMemberSelectorState
import com.miterex.app.tribeplanner.presentation.feature.groups.form.creation.components.NewGroupForm

@Composable
fun GroupFormCreationScreen(
    uiState: GroupFormCreationUiState.Idle,
    onLoadContactsWithApp: () -> Unit,
    onDismissError: () -> Unit,
    onBack: () -> Unit,
    onCreateGroup: (String, List<ContactWithApp>, Uri?) -> Unit,
    onResetBottomSheet: () -> Unit
) {
    val groupNameFormState = rememberTextInputState()

    val groupImageFormState = rememberImageInputState()

    val memberSelectorState = rememberGroupMemberSelectorState()

    // Local picker visibility, kept apart from the state flag because that flag is reset as soon
    // as it has opened the sheet, and cancelling needs only a local close.
    var showBottomSheet  by remember { mutableStateOf(false) }

    // The effect reruns only when the flag value changes, so a later open request needs the flag
    // to go back to false first; onResetBottomSheet is called right after opening for that reason.
    LaunchedEffect(uiState.isBottomSheetVisible) {
        if (uiState.isBottomSheetVisible) {
            showBottomSheet = true
            onResetBottomSheet()
        }
    }

    Box(
        modifier = Modifier.fillMaxSize(),
    ) {
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                TopAppBar(
                    title = {
                        GroupFormCreationTitle()
                    },
                    modifier = Modifier.shadow(
                        elevation = 4.dp,
                        ambientColor = TribePlannerTheme.colorScheme.onSurface,
                        spotColor = TribePlannerTheme.colorScheme.onSurface
                    ),
                    navigationIcon = {
                        IconButton(onClick = onBack) {
                            GroupFormCreationBackIcon()
                        }
                    }
                )
            }
        ) { paddings ->
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(paddings)
                    .padding(vertical = 24.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                NewGroupForm(
                    imageState = groupImageFormState,
                    nameState = groupNameFormState,
                    nameError = uiState.groupNameError,
                    membersState = memberSelectorState,
                    onAddMembers = {
                        if (uiState.contacts.isEmpty()) {
                            onLoadContactsWithApp()
                        } else {
                            showBottomSheet = true
                        }
                    }
                )
                // The create button sits below the form and is enabled only while at least one
                // member is selected.
                Spacer(Modifier.height(24.dp))
                // Creation needs at least one member; the name is checked by the view model, which
                // shows its error. The image is optional and passed as null when unset.
                Button(
                    onClick = {
                        onCreateGroup(
                            groupNameFormState.input,
                            memberSelectorState.members,
                            groupImageFormState.input
                        )
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp),
                    enabled = memberSelectorState.members.isNotEmpty()
                ) {
                    GroupFormCreationButtonLabel()
                }
            }
        }

        // Drawn after the Scaffold inside the Box, so the dialog sits over the form.
        ErrorDialog(model = uiState.error, onDismiss = onDismissError)

        // Drawn last in the Box, so the loader also covers the error dialog while loading.
        Loader(visible = uiState.isLoading)
    }

    // The picker is placed outside the Box and receives the current members as its initial
    // selection. Chosen contacts are added through addAll on the selector state, and cancelling
    // only clears the local flag.
    ContactPickerBottomSheet(
        visible = showBottomSheet,
        initial = memberSelectorState.members,
        contacts = uiState.contacts,
        onAdd = memberSelectorState::addAll,
        onCancel = { showBottomSheet = false }
    )
}
