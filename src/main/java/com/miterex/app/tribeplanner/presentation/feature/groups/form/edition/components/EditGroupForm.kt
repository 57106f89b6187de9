/*
 * Lays out the body of the group edit form inside a column: an image picker, the name field, a
 * members heading and the member selector. Validation errors arrive as GroupFormError values, are
 * turned into localized strings, and are pushed into the name field's state instead of being read
 * by the text field directly. When the group already has expenses or events, a notice appears and
 * the selector is passed a false editability flag. Input values live in the state objects the
 * caller passes in, so this composable holds no form data of its own.
 */
package com.miterex.app.tribeplanner.presentation.feature.groups.form.edition.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Groups
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.miterex.app.tribeplanner.domain.feature.groups.model.GroupDetail
import com.miterex.app.tribeplanner.presentation.R
import com.miterex.app.tribeplanner.presentation.common.components.input.image.ImageInput
import com.miterex.app.tribeplanner.presentation.common.components.input.image.ImageInputState
import com.miterex.app.tribeplanner.presentation.common.components.input.text.TextInput
import com.miterex.app.tribeplanner.presentation.common.components.input.text.TextInputState
import com.miterex.app.tribeplanner.presentation.common.theme.TribePlannerTheme
import com.miterex.app.tribeplanner.presentation.feature.groups.form.components.GroupMemberSelector
import com.miterex.app.tribeplanner.presentation.feature.groups.form.components.GroupMemberSelectorState
import com.miterex.app.tribeplanner.presentation.feature.groups.form.edition.GroupFormError

/**
 * onAddMembers is not called here; it is handed straight to the member selector.
 */
@Composable
fun ColumnScope.GroupEditionForm(
    detail: GroupDetail,
    imageState: ImageInputState,
    nameState: TextInputState,
    nameError: GroupFormError?,
    membersState: GroupMemberSelectorState,
    onAddMembers: () -> Unit
) {
    // Captured during composition because the LaunchedEffect block below is a suspend lambda and
    // cannot read composition locals.
    val context = LocalContext.current
    // Keyed on nameError, so it runs again only when the error value changes; a null error passes
    // null to nameState.error.
    LaunchedEffect(nameError) {
        val text = when (nameError) {
            GroupFormError.Empty -> context.getString(R.string.empty_field_error)
            GroupFormError.Invalid -> context.getString(R.string.invalid_group_name_field_error)
            null -> null
        }

        nameState.error(text)
    }

    // A fixed 140 dp square centered in the column, with the group drawable given as the fallback
    // painter.
    ImageInput(
        state = imageState,
        modifier = Modifier
            .size(140.dp)
            .align(Alignment.CenterHorizontally),
        fallback = painterResource(R.drawable.group)
    )

    Spacer(Modifier.height(24.dp))

    TextInput(
        nameState,
        stringResource(R.string.group_name_field),
        Icons.Rounded.Groups,
        Modifier.padding(horizontal = 24.dp)
    )

    Spacer(Modifier.height(24.dp))

    Text(
        text = stringResource(R.string.group_members_section),
        modifier = Modifier.padding(horizontal = 24.dp),
        fontWeight = FontWeight.Black,
        style = TribePlannerTheme.typography.main.titleLarge
    )

    Spacer(Modifier.height(16.dp))

    // The notice appears only when the group has expenses or events, the same check that sets the
    // selector's editability flag below.
    if (!detail.isMembersEditable()) {
        Surface(
            shape = RoundedCornerShape(8.dp),
            color = TribePlannerTheme.colorScheme.surfaceContainerLow
        ) {
            Text(
                text = "Las modificaciones exclusivas de miembros solo están disponibles si el grupo no tiene eventos y gastos asociados.",
                style = TribePlannerTheme.typography.main.bodyMedium,
                color = TribePlannerTheme.colorScheme.onSurfaceVariant,
                modifier = Modifier.padding(16.dp)
            )
        }

        Spacer(Modifier.height(16.dp))
    }

    // weight(1f) gives the selector the column height left after the fixed items; the editability
    // check is passed as its third argument.
    GroupMemberSelector(
        membersState,
        Modifier
            .fillMaxWidth()
            .weight(1f),
        detail.isMembersEditable(),
        onAddMembers
    )
}

// Members can only be changed while the group has no expenses and no events
private fun GroupDetail.isMembersEditable(): Boolean =
    expenses.isEmpty() && events.isEmpty()
