/*
 * Shows the chosen group members as a scrollable list, each with an avatar, a name and a delete
 * button, followed by a button for adding more. Members are read from
 * GroupMemberSelectorState.members, and deletions go back through state.remove. Adding is left to
 * the caller's onAddMembers, which runs at once if the contacts permission is already held, or
 * after the runtime request grants it. A denied request shows a dialog whose confirm button opens
 * this app's system settings page. Gradient overlays at the top and bottom edges appear only when
 * the scroll state reports more content in that direction.
 */
package com.miterex.app.tribeplanner.presentation.feature.groups.form.components

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AddCircleOutline
import androidx.compose.material.icons.rounded.DeleteOutline
import androidx.compose.material.icons.rounded.WarningAmber
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.miterex.app.tribeplanner.domain.feature.groups.model.ContactWithApp
import com.miterex.app.tribeplanner.presentation.R
import com.miterex.app.tribeplanner.presentation.common.components.image.RoundAsyncImage
import com.miterex.app.tribeplanner.presentation.common.permissions.Permissions
import com.miterex.app.tribeplanner.presentation.common.permissions.isPermissionGranted
import com.miterex.app.tribeplanner.presentation.common.theme.TribePlannerTheme

/**
 * The enabled flag disables both the per-member delete buttons and the add button. onAddMembers is
 * only invoked once the contacts permission is known to be granted.
 */
@Composable
fun GroupMemberSelector(
    state: GroupMemberSelectorState,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onAddMembers: () -> Unit
) {
    val context = LocalContext.current
    val scrollState = rememberScrollState()
    // The dialog flag is kept with remember, so it lasts only as long as this composition and
    // starts false each time the selector enters it.
    var isPermissionDialogVisible by remember { mutableStateOf(false) }
    // The launcher is registered during composition because rememberLauncherForActivityResult is
    // composable and cannot be created inside onClick. Its callback gets the grant result: true
    // continues to onAddMembers, and false opens the explanation dialog.
    val permissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) {
        if (it) {
            onAddMembers()
        } else {
            isPermissionDialogVisible = true
        }
    }

    // Box stacks its later children on top, so the fade overlays declared after the Column draw
    // over the scrolling content.
    Box(modifier = modifier) {
        Column(
            modifier = Modifier
                .verticalScroll(scrollState)
                .padding(horizontal = 24.dp)
        ) {
            // Each delete lambda captures its own contact, so remove receives exactly the item
            // that was tapped.
            state.members.forEach { contact ->
                MemberItem(
                    member = contact,
                    enabled = enabled,
                    onDelete = { state.remove(contact) }
                )
            }
            // The permission is checked at click time rather than cached. A grant made meanwhile
            // in system settings therefore takes effect on the next tap.
            TextButton(
                modifier = Modifier.fillMaxWidth(),
                enabled = enabled,
                onClick = {
                    if (context.isPermissionGranted(Permissions.contacts)) {
                        onAddMembers()
                    } else {
                        permissionLauncher.launch(
                            Permissions.contacts
                        )
                    }
                }
            ) {
                Text(
                    text = context.getString(R.string.add_member),
                    style = TribePlannerTheme.typography.main.titleMedium
                )
                Spacer(Modifier.width(16.dp))
                // An explicit tint overrides the button's own content color, so the disabled
                // dimming is reapplied here by hand with alpha 0.38.
                Icon(
                    imageVector = Icons.Rounded.AddCircleOutline,
                    contentDescription = context.getString(R.string.add_member),
                    tint = if (enabled) {
                        TribePlannerTheme.colorScheme.primary
                    } else {
                        TribePlannerTheme.colorScheme.primary
                            .copy(alpha = 0.38f)
                    }
                )
            }
        }
        // Fading edges hint that the list can be scrolled further
        if (scrollState.canScrollBackward) {
            // A 16 dp band fading from the surface color to transparent is shown only after the
            // column has scrolled away from its top.
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(16.dp)
                    .align(Alignment.TopCenter)
                    .background(
                        Brush.verticalGradient(
                            listOf(
                                TribePlannerTheme.colorScheme.surface,
                                Color.Transparent
                            )
                        )
                    )
            )
        }
        // This is the bottom counterpart: transparent fading into the surface color, shown while
        // more content lies below the visible area.
        if (scrollState.canScrollForward) {
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(16.dp)
                    .align(Alignment.BottomCenter)
                    .background(
                        Brush.verticalGradient(
                            listOf(
                                Color.Transparent,
                                TribePlannerTheme.colorScheme.surface
                            )
                        )
                    )
            )
        }
    }
    // The dialog sits outside the Box, and it is shown only after a denied permission request. The
    // confirm button, the cancel button and an outside dismiss all clear the flag. The confirm
    // button clears it before opening settings, so the dialog is already gone when the user
    // returns.
    if (isPermissionDialogVisible) {
        AlertDialog(
            icon = {
                Icon(
                    imageVector = Icons.Rounded.WarningAmber,
                    contentDescription = context.getString(R.string.warning),
                    tint = TribePlannerTheme.colorScheme.error
                )
            },
            title = {
                Text(
                    text = context.getString(R.string.permission_needed),
                    style = TribePlannerTheme.typography.main.titleLarge
                )
            },
            text = {
                Text(
                    text = context.getString(R.string.contacts_permission_group_member_text),
                    style = TribePlannerTheme.typography.main.bodyLarge,
                    textAlign = TextAlign.Justify
                )
            },
            confirmButton = {
                Button(
                    onClick = {
                        isPermissionDialogVisible = false
                        context.openAppSettings()
                    }
                ) {
                    Text(
                        text = context.getString(R.string.settings),
                        style = TribePlannerTheme.typography.main.titleMedium
                    )
                }
            },
            dismissButton = {
                TextButton(
                    onClick = { isPermissionDialogVisible = false }
                ) {
                    Text(
                        text = context.getString(R.string.cancel),
                        style = TribePlannerTheme.typography.main.titleMedium,
                        color = TribePlannerTheme.colorScheme.error
                    )
                }
            },
            onDismissRequest = { isPermissionDialogVisible = false }
        )
    }
}

/**
 * Draws one member row: avatar, name, and a delete button that calls onDelete. The enabled flag
 * controls the delete button and its tint.
 */
@Composable
private fun MemberItem(
    member: ContactWithApp,
    enabled: Boolean,
    onDelete: () -> Unit,
) {
    val context = LocalContext.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The contact's image URI is the model, and the bundled user drawable is supplied as the
        // fallback image.
        RoundAsyncImage(
            model = member.imgUri,
            modifier = Modifier.size(50.dp),
            contentScale = ContentScale.Crop,
            shadowElevation = 8.dp,
            contentDescription = member.name,
            fallback = painterResource(
                R.drawable.user
            )
        )
        Spacer(Modifier.width(16.dp))
        Text(
            text = member.name,
            color = TribePlannerTheme.colorScheme.onSurface,
            style = TribePlannerTheme.typography.main.titleMedium
        )
        // This weighted spacer takes all leftover width, so the delete button stays at the row's
        // end whatever the name's length.
        Spacer(Modifier.weight(1f))
        IconButton(
            onClick = onDelete,
            enabled = enabled
        ) {
            // The description joins the remove label and the member's name with a space, so screen
            // readers say which member the button removes.
            Icon(
                imageVector = Icons.Rounded.DeleteOutline,
                contentDescription = context.getString(R.string.remove) + " " + member.name,
                tint = if (enabled) {
                    TribePlannerTheme.colorScheme.error
                } else {
                    TribePlannerTheme.colorScheme.error
                        .copy(alpha = 0.38f)
                }
            )
        }
    }
}

/**
 * Opens the system application-details screen for this app. It builds a "package" scheme URI from
 * the context's own package name, so the details page of this app is the one shown.
 */
private fun Context.openAppSettings() {
    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
    intent.data = Uri.fromParts("package", packageName, null)
    startActivity(intent)
}
