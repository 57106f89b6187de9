/*
 * Pairs an event string and its group with a target Stage value.
 */
package com.miterex.app.tribeplanner.domain.feature.events.model

import com.miterex.app.tribeplanner.domain.feature.groups.model.Group

data class NextEventStageRequest(
    val event: String,
    val group: Group,
    val stage: Stage,
)
