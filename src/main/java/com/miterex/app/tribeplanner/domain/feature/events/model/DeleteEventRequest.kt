/*
 * Pairs the event string with its Group for a delete request, the same shape as
 * ArchiveEventRequest.
 */
package com.miterex.app.tribeplanner.domain.feature.events.model

import com.miterex.app.tribeplanner.domain.feature.groups.model.Group

data class DeleteEventRequest(
    val event: String,
    val group: Group,
)
