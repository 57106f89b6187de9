/*
 * Holds the event list screen's composable lambdas as properties of one object, so callers reuse
 * the same instance each time instead of creating a new lambda. Each property only forwards to a
 * top-level composable, passing on its receiver scope or argument where its type has one.
 */
package com.miterex.app.tribeplanner.presentation.feature.events.list

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

// Composable lambdas of the event list screen, shared as singletons.
object `ComposableSingletons$EventListScreenKt` {
    internal val lambda_1: @Composable () -> Unit = {
        EventListLambda1()
    }

    internal val lambda_2: @Composable () -> Unit = {
        EventListLambda4()
    }

    internal val lambda_3: @Composable () -> Unit = {
        EventListLambda5()
    }

    /**
     * The LazyItemScope receiver is handed on as this, so the called function runs inside the list
     * item's scope.
     */
    internal val lambda_4: @Composable LazyItemScope.() -> Unit = {
        EventListLambda6(this)
    }

    internal val lambda_5: @Composable LazyItemScope.() -> Unit = {
        EventListLambda7(this)
    }

    /**
     * TopAppBarLambda uses this as its bar title, so changing it changes that title.
     */
    internal val lambda_6: @Composable () -> Unit = {
        EventsTitleLambda()
    }

    internal val lambda_7: @Composable () -> Unit = {
        TopAppBarLambda()
    }

    internal val lambda_8: @Composable RowScope.() -> Unit = {
        EventListLambda10(this)
    }

    internal val lambda_9: @Composable () -> Unit = {
        EventListLambda11()
    }

    internal val lambda_10: @Composable () -> Unit = {
        EventListLambda2()
    }

    /**
     * Takes a PaddingValues argument from its caller and forwards it unchanged.
     */
    internal val lambda_11: @Composable (PaddingValues) -> Unit = {
        EventListLambda3(it)
    }
}
