/*
 * Bundles the inputs gathered while creating a new event into one immutable data-class value.
 */
package com.miterex.app.tribeplanner.presentation.feature.events.form.model

import android.net.Uri
import com.miterex.app.tribeplanner.domain.feature.groups.model.Group

/**
 * Despite its name, eventImageUrl holds a Uri, and like the group, date and deadlines it may be
 * null.
 */
data class NewEventFormData(
    val eventName: String,
    val eventImageUrl: Uri?,
    val eventGroup: Group?,
    val eventDate: Long?,
    val eventProposalDeadline: Long?,
    val eventVotingDeadline: Long?,
    val eventMaxVotesPerPerson: Int,
)
