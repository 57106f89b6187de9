/*
 * Holds three composable lambdas as single shared instances, each wrapping one small piece of the
 * group creation screen: the heading, the back arrow and the create button's label.
 */
package com.miterex.app.tribeplanner.presentation.feature.groups.form.creation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object `ComposableSingletons$GroupFormCreationScreenKt` {
    @Suppress("ktlint:standard:property-naming", "ktlint:standard:function-naming")
    internal val `lambda-1`: @Composable () -> Unit = {
        GroupFormCreationTitle()
    }

    @Suppress("ktlint:standard:property-naming", "ktlint:standard:function-naming")
    internal val `lambda-2`: @Composable () -> Unit = {
        GroupFormCreationBackIcon()
    }

    @Suppress("ktlint:standard:property-naming", "ktlint:standard:function-naming")
    internal val `lambda-3`: @Composable RowScope.() -> Unit = {
        GroupFormCreationButtonLabel()
    }
}
