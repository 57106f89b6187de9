/*
 * Holds the event string and the Group for an archive request; data-class equality compares both.
 */
package com.miterex.app.tribeplanner.domain.feature.events.model

import com.miterex.app.tribeplanner.domain.feature.groups.model.Group

data class ArchiveEventRequest(
    val event: String,
    val group: Group,
)
