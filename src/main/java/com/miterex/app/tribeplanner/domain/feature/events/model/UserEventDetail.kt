/*
 * Pairs a single GroupMember with a single EventDetail; no other fields.
 */
package com.miterex.app.tribeplanner.domain.feature.events.model

import com.miterex.app.tribeplanner.domain.feature.groups.model.GroupMember

data class UserEventDetail(val user: GroupMember, val event: EventDetail)
