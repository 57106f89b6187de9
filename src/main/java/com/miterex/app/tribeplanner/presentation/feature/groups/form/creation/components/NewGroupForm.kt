/*
 * Lays out the group creation form inside a column: a centered image picker, a name field, a
 * members heading and a member selector that fills the remaining height. The caller owns every
 * input state object and receives the add-members action through onAddMembers. The name error
 * comes in as a sealed value. It is turned into a localized string inside an effect keyed on that
 * value, then written into the name field's state. So the field's error text changes only when the
 * error value itself changes.
 */
package com.miterex.app.tribeplanner.presentation.feature.groups.form.creation.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Groups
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

import com.miterex.app.tribeplanner.presentation.R
import com.miterex.app.tribeplanner.presentation.common.components.input.image.ImageInput
import com.miterex.app.tribeplanner.presentation.common.components.input.image.ImageInputState
import com.miterex.app.tribeplanner.presentation.common.components.input.text.TextInput
import com.miterex.app.tribeplanner.presentation.common.components.input.text.TextInputState
import com.miterex.app.tribeplanner.presentation.common.theme.TribePlannerTheme
import com.miterex.app.tribeplanner.presentation.feature.groups.form.components.GroupMemberSelector
import com.miterex.app.tribeplanner.presentation.feature.groups.form.components.GroupMemberSelectorState
import com.miterex.app.tribeplanner.presentation.feature.groups.form.creation.GroupFormError

@Composable
fun ColumnScope.NewGroupForm(
    imageState: ImageInputState,
    nameState: TextInputState,
    nameError: GroupFormError?,
    membersState: GroupMemberSelectorState,
    onAddMembers: () -> Unit,
) {
    val context = LocalContext.current
    // Keyed on nameError, so the string is resolved and applied once per change rather than on
    // every recomposition. The context is captured above because LocalContext.current is a
    // composable read and cannot run inside the effect body.
    LaunchedEffect(nameError) {
        val message = when (nameError) {
            GroupFormError.Empty -> context.getString(R.string.empty_field_error)
            GroupFormError.Invalid -> context.getString(R.string.invalid_group_name_field_error)
            // A null error still produces a call with a null message instead of skipping it, so
            // clearing the error also reaches the field state.
            null -> null
        }
        nameState.error(message)
    }
    // Fixed 140dp square centered in the column, with the group drawable passed as fallback.
    ImageInput(
        state = imageState,
        modifier = Modifier
            .size(140.dp)
            .align(Alignment.CenterHorizontally),
        fallback = painterResource(id = R.drawable.group)
    )
    Spacer(modifier = Modifier.height(24.dp))
    TextInput(
        state = nameState,
        modifier = Modifier.padding(horizontal = 24.dp),
        label = stringResource(id = R.string.group_name_field),
        leadingIcon = Icons.Rounded.Groups,
    )
    Spacer(modifier = Modifier.height(24.dp))
    Text(
        text = stringResource(id = R.string.group_members_section),
        modifier = Modifier.padding(horizontal = 24.dp),
        fontWeight = FontWeight.Black,
        style = TribePlannerTheme.typography.main.titleLarge
    )
    Spacer(modifier = Modifier.height(16.dp))
    // weight(1f) comes from ColumnScope and gives the selector the vertical space left after the
    // fixed-size items above it.
    GroupMemberSelector(
        state = membersState,
        modifier = Modifier
            .fillMaxWidth()
            .weight(weight = 1f),
        onAddMembers = onAddMembers
    )
}
