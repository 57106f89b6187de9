/*
 * Carries the values of the event-editing form as one immutable data-class snapshot, compared
 * field by field.
 */
package com.miterex.app.tribeplanner.presentation.feature.events.form.model

import android.net.Uri
import com.miterex.app.tribeplanner.domain.feature.groups.model.Group

/**
 * The image, group, date and deadlines are nullable and may be absent, while the vote limit is
 * always set.
 */
data class EditEventFormData(
    val eventName: String,
    val image: Uri?,
    val eventGroup: Group?,
    val eventDate: Long?,
    val eventProposalDeadline: Long?,
    val eventVotingDeadline: Long?,
    val eventMaxVotesPerPerson: Int
)
