/*
 * Shows a modal bottom sheet where the user ticks contacts and hands the ticked list back through
 * onAdd. The parent owns visibility: the visible flag drives the sheet's show and hide animation,
 * and every way of closing the sheet ends in onCancel, so the parent must set visible to false
 * there. The selection lives in a state list inside the sheet, and each contact row reads it and
 * toggles it. Below the rows, a card opens the system share chooser with an invitation text.
 */
package com.miterex.app.tribeplanner.presentation.feature.groups.form.components

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Share
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.miterex.app.tribeplanner.domain.feature.groups.model.ContactWithApp
import com.miterex.app.tribeplanner.presentation.R
import com.miterex.app.tribeplanner.presentation.common.components.image.RoundAsyncImage
import com.miterex.app.tribeplanner.presentation.common.theme.TribePlannerTheme

/*
 * Bottom sheet that displays a list of contacts that can be selected and added to a group.
 */

@OptIn(ExperimentalMaterial3Api::class)
@Suppress("MultiLineIfElse")
@Composable
fun ContactPickerBottomSheet(
    visible: Boolean,
    initial: List<ContactWithApp>,
    contacts: List<ContactWithApp>,
    onAdd: (List<ContactWithApp>) -> Unit,
    onCancel: () -> Unit
) {
    // Remembered so the scroll position outlives recompositions; the column below also reads it to
    // choose its height modifier.
    val scrollState = rememberScrollState()
    // Membership is tested with contains and remove, which use ContactWithApp's equals, so a
    // contact is only shown as ticked when an equal item is in this list.
    val selectedContacts = remember { mutableStateListOf<ContactWithApp>() }

    // Skipping the partial state makes show() open the sheet fully expanded in a single step.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // Keyed on visible only, so the animation runs once per change of the flag, not on every
    // recomposition.
    LaunchedEffect(key1 = visible) {
        if (visible) sheetState.show() else sheetState.hide()
    }

    // The selection starts from initial each time the sheet is opened (or initial changes), and
    // is left alone by recompositions so the user's toggles are kept.
    LaunchedEffect(visible, initial) {
        if (visible) {
            with(selectedContacts) {
                clear()
                addAll(initial)
            }
        }
    }

    // isVisible stays true while the hide() animation runs, so the sheet stays composed and slides
    // out instead of vanishing as soon as visible turns false.
    if (visible || sheetState.isVisible) {
        // A swipe down or a tap on the scrim goes through onCancel, the same path as the Cancel
        // button.
        ModalBottomSheet(
            onDismissRequest = { onCancel() },
            sheetState = sheetState
        ) {
            Column(
                modifier = Modifier
                    .navigationBarsPadding()
                    .padding(horizontal = 24.dp)
            ) {
                Text(
                    text = stringResource(id = R.string.add_members_to_group),
                    style = TribePlannerTheme.typography.main.titleLarge,
                    color = TribePlannerTheme.colorScheme.onSurface
                )
                Spacer(modifier = Modifier.height(24.dp))
                // The list takes weight(1f), meaning the space left over, only once it has
                // overflowed. That keeps the buttons below on screen for long lists, while short
                // lists use only the height they need. canScroll* is only known after a layout, so
                // the switch happens on a later frame.
                Column(
                    modifier = Modifier
                        .verticalScroll(scrollState)
                        .then(
                            if (scrollState.canScrollForward || scrollState.canScrollBackward) {
                                Modifier.weight(1f)
                            } else {
                                Modifier.wrapContentHeight()
                            }
                        )

                ) {

                    // An empty list shows only this message, but the invite card below still
                    // appears, so the user can invite people who do not yet have the app.
                    if (contacts.isEmpty()){
                        Text(
                            text = stringResource(id = R.string.no_contacts_with_app),
                            style = TribePlannerTheme.typography.main.titleSmall
                        )
                    }

                    for (contact in contacts) {
                        ContactPickerRow(
                            app = contact,
                            selected = selectedContacts.contains(contact)
                        ) {
                            // A tap toggles membership: a ticked contact is removed and an
                            // unticked one is added, so the list never holds the same contact
                            // twice.
                            if (selectedContacts.contains(contact))
                                selectedContacts.remove(contact)
                            else
                                selectedContacts.add(contact)
                        }
                    }
                    Spacer(modifier = Modifier.height(16.dp))
                    InviteContactItem()
                }
                Spacer(modifier = Modifier.height(24.dp))

                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    TextButton(
                        onClick = { onCancel() },
                        content = cancelButtonLabel
                    )

                    Spacer(modifier = Modifier.width(16.dp))

                    // The live state list itself is passed to onAdd, not a copy. onCancel then
                    // closes the sheet, so adding always ends the same way as cancelling.
                    Button(
                        onClick = {
                            onAdd(selectedContacts)
                            onCancel()
                        },
                        modifier = Modifier.fillMaxWidth(),
                        content = addButtonLabel
                    )
                }
            }
        }

    }
}

/**
 * Draws one contact as avatar, name, phone and checkbox. The row holds no state: selected comes
 * from the caller, and tapping the row or the checkbox both call the same onClick, so either one
 * toggles the contact.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ContactPickerRow(
    app: ContactWithApp,
    selected: Boolean,
    onClick: () -> Unit
) {
    Surface(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                vertical = 4.dp
            ),
        shape = RoundedCornerShape(8.dp),
        color = Color.Transparent

    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The last, positional argument is the user drawable, given as the painter for the
            // avatar.
            RoundAsyncImage(
                model = app.imgUri,
                modifier = Modifier.size(50.dp),
                contentScale = ContentScale.Crop,
                shadowElevation = 2.dp,
                contentDescription = app.name,
                painterResource(id = R.drawable.user)
            )
            Spacer(modifier = Modifier.width(12.dp))
            Column {
                Text(
                    text = app.name,
                    style = TribePlannerTheme.typography.main.bodyLarge,
                    color = TribePlannerTheme.colorScheme.onSurface
                )
                Spacer(modifier = Modifier.height(4.dp))
                // Alpha 0.7 dims the phone number so it reads as secondary to the name.
                Text(
                    text = app.phone,
                    style = TribePlannerTheme.typography.main.bodySmall,
                    color = TribePlannerTheme.colorScheme.onSurface.copy(alpha = 0.7f)
                )

            }
            // The flexible spacer takes all the free width, which pushes the checkbox to the end
            // of the row whatever the name's length.
            Spacer(modifier = Modifier.weight(1f))
            Checkbox(
                checked = selected,
                onCheckedChange = { onClick() },
            )
        }
    }
}

/**
 * Draws the card inviting people outside the app. Its only action is the outlined button, which
 * passes the composition's Context to openInvitationLink.
 */
@Composable
private fun InviteContactItem() {
    val context = LocalContext.current

    Surface(
        shape = RoundedCornerShape(16.dp),
        color = TribePlannerTheme.colorScheme.surfaceContainer
    ) {
        Column(
            modifier = Modifier
                .padding(16.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.Top
            ) {
                // weight(1f) lets a long title wrap within the space beside the share icon,
                // instead of pushing the icon off the card.
                Text(
                    text = stringResource(id = R.string.send_invitation),
                    style = TribePlannerTheme.typography.main.titleMedium,
                    modifier = Modifier.weight(1f),
                    color = TribePlannerTheme.colorScheme.onSurface
                )
                Spacer(modifier = Modifier.width(8.dp))
                Icon(
                    imageVector = Icons.Rounded.Share,
                    contentDescription = stringResource(id = R.string.share),
                    tint = TribePlannerTheme.colorScheme.primary
                )
            }

            Spacer(modifier = Modifier.height(12.dp))

            Text(
                text = stringResource(id = R.string.send_invitation_text),
                style = TribePlannerTheme.typography.main.titleSmall.copy(
                    fontWeight = FontWeight.Bold
                ),
                color = TribePlannerTheme.colorScheme.onSurface
            )

            Spacer(modifier = Modifier.height(24.dp))

            OutlinedButton(
                onClick = {
                    openInvitationLink(context)
                },
                modifier = Modifier.fillMaxWidth(),
                border = BorderStroke(1.dp, TribePlannerTheme.colorScheme.primary),
                content = inviteButtonLabel
            )
        }
    }
}

/**
 * Builds the invitation from a string resource followed by a store-listing link for this app's own
 * package name. It sends the text as a plain-text ACTION_SEND through a chooser, so the user picks
 * the app to share with.
 */
private fun openInvitationLink(context: Context) {
    val appPackageName = context.packageName
    val text = "http://play.google.com/store/apps/details?id=" + appPackageName
    val resourceText = context.resources.getString(R.string.invitation_text)
    // The two parts are joined with no separator, so any space or line break between the text and
    // the link must be in the resource string itself. For example, a resource "Join me: " gives
    // "Join me: " immediately followed by the link.
    val invitationText = "$resourceText$text"
    val sharingIntent = Intent(Intent.ACTION_SEND)
    sharingIntent.type = "text/plain"
    sharingIntent.putExtra(Intent.EXTRA_TEXT, invitationText)
    // Wrapping the intent in createChooser always shows the picker, titled with share_link, rather
    // than reusing a default share target.
    context.startActivity(
        Intent.createChooser(sharingIntent, context.resources.getString(R.string.share_link))
    )
}
