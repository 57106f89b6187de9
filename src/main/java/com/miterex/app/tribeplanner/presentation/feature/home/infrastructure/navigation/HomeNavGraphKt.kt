/*
 * Builds the home destination as a nested screen with its own navigation controller, hosting the
 * groups, events, expenses and profile graphs, with a bottom navigation bar drawn over it. The
 * inner back stack entry is observed as state, and it decides both whether the bar shows and which
 * item is highlighted. Bar clicks go through a router wrapping the inner controller. Profile gets
 * the outer navToAuth callback instead of the inner controller.
 */
package com.miterex.app.tribeplanner.presentation.feature.home.infrastructure.navigation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Event
import androidx.compose.material.icons.rounded.Group
import androidx.compose.material.icons.rounded.MonetizationOn
import androidx.compose.material.icons.rounded.Person
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Text
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController

import com.miterex.app.tribeplanner.presentation.R
import com.miterex.app.tribeplanner.presentation.common.theme.TribePlannerTheme
import com.miterex.app.tribeplanner.presentation.feature.events.infrastructure.navigation.EventsNavGraph
import com.miterex.app.tribeplanner.presentation.feature.events.infrastructure.navigation.buildEventsRoute
import com.miterex.app.tribeplanner.presentation.feature.expenses.infrastructure.navigation.ExpensesNavGraph
import com.miterex.app.tribeplanner.presentation.feature.expenses.infrastructure.navigation.buildExpensesRoute
import com.miterex.app.tribeplanner.presentation.feature.groups.infrastructure.navigation.GroupsNavGraph
import com.miterex.app.tribeplanner.presentation.feature.groups.infrastructure.navigation.buildGroupsRoute
import com.miterex.app.tribeplanner.presentation.feature.profile.infrastructure.navigation.ProfileNavGraph
import com.miterex.app.tribeplanner.presentation.feature.profile.infrastructure.navigation.buildProfileRoute

/**
 * navToAuth is handed only to the profile graph, while the other graphs receive the inner
 * controller.
 */
fun NavGraphBuilder.buildHomeRoute(navToAuth: () -> Unit) {
  composable(route = HomeNavGraph.HomeRoute) {
    // A controller scoped to this home entry, so tab switches build their own back stack inside
    // the outer one.
    val mainNavController = rememberNavController()
    // Keyed on the controller, so the router is created again only when the controller instance
    // changes, not on every recomposition.
    val router = remember(mainNavController) { HomeRouter(mainNavController) }
    Modifier
      .fillMaxSize()
      .background(color = TribePlannerTheme.colorScheme.background)
      .let {
        // NavHost fills the whole Box, so the bar aligned at BottomCenter is drawn over the
        // NavHost's lower edge.
        Box(
          modifier = it,
          contentAlignment = Alignment.TopStart,
        ) {
          // Reading this state makes the code below recompose whenever the inner destination
          // changes, which updates bar visibility and selection.
          val navBackStackEntry = mainNavController.currentBackStackEntryAsState()

          // Groups is the start destination, so on first entry the groups item is selected and the
          // bar is shown.
          NavHost(
            navController = mainNavController,
            startDestination = GroupsNavGraph.GroupsRoute,
            modifier = Modifier.fillMaxSize(),
          ) {
            buildGroupsRoute(mainNavController)
            buildEventsRoute(mainNavController)
            buildExpensesRoute(mainNavController)
            buildProfileRoute(navToAuth)
          }
          // Any destination whose route is not exactly a tab route, such as a deeper screen, hides
          // the bar.
          val isBottomBarVisible = navBackStackEntry.value.isBottomBarVisible()
          if (isBottomBarVisible) {
            NavigationBar(modifier = Modifier.fillMaxWidth().align(Alignment.BottomCenter)) {
              // Items appear in HomeTab declaration order.
              HomeTab.entries.forEach {
                val isNavItemSelected = navBackStackEntry.value.isTabSelected(it)
                // These when blocks have no else branch, so a new HomeTab entry needs a case here,
                // for the icon, for the label and in isTabSelected.
                val navItemOnClick: () -> Unit = when (it) {
                  HomeTab.Groups -> router.navToGroups
                  HomeTab.Events -> router.navToEvents
                  HomeTab.Expenses -> router.navToExpenses
                  HomeTab.Profile -> router.navToProfile
                }
                // The same onClick runs on every tap, including a tap on the item that is already
                // selected.
                NavigationBarItem(
                  selected = isNavItemSelected,
                  onClick = navItemOnClick,
                  icon = {
                    val navItemIcon = when (it) {
                      HomeTab.Groups -> Icons.Rounded.Group
                      HomeTab.Events -> Icons.Rounded.Event
                      HomeTab.Expenses -> Icons.Rounded.MonetizationOn
                      HomeTab.Profile -> Icons.Rounded.Person
                    }

                    Icon(
                      imageVector = navItemIcon,
                      contentDescription = it.name,
                    )
                  },
                  label = {
                    val navItemLabel = when (it) {
                      HomeTab.Groups -> R.string.groups
                      HomeTab.Events -> R.string.events
                      HomeTab.Expenses -> R.string.expenses
                      HomeTab.Profile -> R.string.profile
                    }
                    Text(
                      text = stringResource(navItemLabel),
                      style = TribePlannerTheme.typography.main.labelSmall,
                    )
                  },
                  alwaysShowLabel = false,
                )
              }
            }
          }
        }
      }
  }
}

// The bottom bar is only shown while one of the tab destinations is on top.
private fun NavBackStackEntry?.isBottomBarVisible(): Boolean {
  return HomeTab.entries.any { this.isTabSelected(it) }
}

/**
 * A null entry or destination gives a null route on the left side, so before the inner graph has
 * an entry the answer is false.
 */
internal fun NavBackStackEntry?.isTabSelected(tab: HomeTab): Boolean {
  return this?.destination?.route == when (tab) {
    HomeTab.Groups -> GroupsNavGraph.GroupsRoute
    HomeTab.Events -> EventsNavGraph.EventsRoute
    HomeTab.Expenses -> ExpensesNavGraph.ExpensesRoute
    HomeTab.Profile -> ProfileNavGraph.ProfileRoute
  }
}
