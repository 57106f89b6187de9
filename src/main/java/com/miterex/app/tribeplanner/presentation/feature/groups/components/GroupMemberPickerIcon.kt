/*
 * Defines a reusable composable lambda that draws the rounded person icon. Its accessibility
 * description comes from a string resource, so it follows the app's locale.
 */
package com.miterex.app.tribeplanner.presentation.feature.groups.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Person
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.miterex.app.tribeplanner.presentation.R

val groupMemberPickerIcon = @Composable {
    Icon(
        imageVector = Icons.Rounded.Person,
        contentDescription = stringResource(id = R.string.group_members_section),
    )
}
