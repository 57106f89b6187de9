/*
 * Bundles the inputs for a new event in a group: name, optional image, date, deadlines and vote
 * limit.
 */
package com.miterex.app.tribeplanner.domain.feature.events.model

import android.net.Uri
import com.miterex.app.tribeplanner.domain.feature.groups.model.Group

data class NewEventRequest(
    val name: String,
    val image: Uri?,
    val group: Group,
    val date: Long,
    val proposalDeadline: Long,
    val votingDeadline: Long,
    val maxVotesPerPerson: Int
)
