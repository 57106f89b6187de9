/*
 * Member entry; GroupDetail.simplify keeps only its id for Group.
 */
package com.miterex.app.tribeplanner.domain.feature.groups.model

data class GroupMember(
    val id: String,
    val username: String,
    val imageUrl: String?
)
