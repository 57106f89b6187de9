package com.miterex.app.tribeplanner.presentation.feature.events.detail

import android.content.Context
import com.miterex.app.tribeplanner.presentation.R
import com.miterex.app.tribeplanner.presentation.feature.events.detail.model.EventDetailUiModel

// Builds the subtitle shown in the event detail top bar, from the group name and the other members.
private fun EventDetailUiModel.topBarSubtitle(context: Context): String =
    "${group.name} " + context.getString(
        R.string.event_members_and_you,
        otherMembers.joinToString(", ") { it.displayName ?: it.email ?: it.userId },
    )
