/*
 * Name, optional image URI and chosen contacts for creating a group.
 */
package com.miterex.app.tribeplanner.domain.feature.groups.model

import android.net.Uri

data class NewGroupRequest(
    val name: String,
    val image: Uri?,
    val members: List<ContactWithApp>
)
