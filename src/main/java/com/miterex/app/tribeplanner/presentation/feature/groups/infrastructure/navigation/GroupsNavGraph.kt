package com.miterex.app.tribeplanner.presentation.feature.groups.infrastructure.navigation

object GroupsNavGraph {
    const val GroupsRoute = "tribe-planner/groups"

    const val GroupDetailRoute = "tribe-planner/groups/{groupId}"

    const val GroupFormCreation = "tribe-planner/groups/new?from={from}"
    const val GroupFormEdition = "tribe-planner/groups/{groupId}/edit"

    fun buildGroupDetailRoute(groupId: String): String = GroupDetailRoute.replace("{groupId}", groupId)

    /**
     * A null `from` becomes the literal text "null" in the query, which OpenedFrom.get maps to
     * Groups.
     */
    fun buildGroupFormCreationRoute(from: String? = null): String =
        GroupFormCreation.replace("{from}", from.toString())

    fun buildGroupFormEditionRoute(groupId: String): String = GroupFormEdition.replace("{groupId}", groupId)
}
