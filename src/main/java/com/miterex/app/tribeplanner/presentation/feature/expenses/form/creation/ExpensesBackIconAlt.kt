/*
 * Draws the same rounded, auto-mirrored back arrow as ExpensesBackIcon, with the localized back
 * label as its content description.
 */
package com.miterex.app.tribeplanner.presentation.feature.expenses.form.creation

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.miterex.app.tribeplanner.presentation.R

@Composable
fun ExpensesBackIconAlt() {
    // Color and size are not set, so Icon's defaults apply.
    Icon(
        imageVector = Icons.AutoMirrored.Rounded.ArrowBack,
        contentDescription = stringResource(R.string.back)
    )
}
