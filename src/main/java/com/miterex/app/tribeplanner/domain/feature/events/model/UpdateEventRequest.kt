/*
 * Holds an original EventDetail together with new values for name, image Uri, group, date,
 * deadlines and vote limit.
 */
package com.miterex.app.tribeplanner.domain.feature.events.model

import android.net.Uri
import com.miterex.app.tribeplanner.domain.feature.groups.model.Group

data class UpdateEventRequest(
    val original: EventDetail,
    val name: String,
    val imageUrl: Uri?,
    val group: Group,
    val date: Long,
    val proposalDeadline: Long,
    val votingDeadline: Long,
    val maxVotesPerPerson: Int
)
