package com.miterex.app.tribeplanner.presentation.feature.groups.detail

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.miterex.app.tribeplanner.presentation.R

// Back-arrow icon with a fixed content description.
internal val backIcon: @Composable () -> Unit = {
    Icon(
        Icons.AutoMirrored.Rounded.ArrowBack, "Back"
    )
}

// Back-arrow icon with a localized content description.
internal val localizedBackIcon: @Composable () -> Unit = {
    Icon(
        Icons.AutoMirrored.Rounded.ArrowBack,
        stringResource(R.string.back),
    )
}
