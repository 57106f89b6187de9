/*
 * Exposes the shared group-form error lambda through one object member, so callers reference a
 * single named value.
 */
package com.miterex.app.tribeplanner.presentation.feature.groups.form.edition

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

internal object ComposableSingletonsGroupFormEditionScreen {

    val errorContent: @Composable (PaddingValues) -> Unit = groupFormEditionErrorContent

}
