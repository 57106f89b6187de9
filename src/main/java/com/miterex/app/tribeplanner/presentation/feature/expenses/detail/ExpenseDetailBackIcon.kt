/*
 * Shows the rounded Material back arrow; the auto-mirrored variant flips in right-to-left layouts,
 * and the back string resource labels it for accessibility services.
 */
package com.miterex.app.tribeplanner.presentation.feature.expenses.detail

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.miterex.app.tribeplanner.presentation.R

@Composable
internal fun ExpenseDetailBackIcon() {
    Icon(
        imageVector = Icons.AutoMirrored.Rounded.ArrowBack,
        contentDescription = stringResource(id = R.string.back),
    )
}
