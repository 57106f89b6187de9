/*
 * Pairs a group's current detail with its new name, image and members.
 */
package com.miterex.app.tribeplanner.domain.feature.groups.model

import android.net.Uri

data class EditGroupRequest(
    val original: GroupDetail,
    val image: Uri?,
    val name: String,
    val members: List<ContactWithApp>
)
