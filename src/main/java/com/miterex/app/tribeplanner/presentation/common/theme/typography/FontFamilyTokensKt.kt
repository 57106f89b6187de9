/*
 * Creates a resource Font for an id and weight, defaulting to Normal, with OptionalLocal loading,
 * so a failed local load lets Compose fall back instead of throwing.
 */
@file:JvmName("FontFamilyTokensKt")

package com.miterex.app.tribeplanner.presentation.common.theme.typography

import androidx.compose.ui.text.ExperimentalTextApi
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontLoadingStrategy
import androidx.compose.ui.text.font.FontWeight

@OptIn(ExperimentalTextApi::class)
internal fun fontOptionLocalOf(id: Int, weight: FontWeight = FontWeight.Normal) =
    Font(
        id,
        weight,
        loadingStrategy = FontLoadingStrategy.OptionalLocal
    )
