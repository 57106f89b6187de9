/*
 * Names the four home tabs; ordinals follow declaration order, Groups first.
 */
package com.miterex.app.tribeplanner.presentation.feature.home.infrastructure.navigation

enum class HomeTab {
    Groups,
    Events,
    Expenses,
    Profile,
}
