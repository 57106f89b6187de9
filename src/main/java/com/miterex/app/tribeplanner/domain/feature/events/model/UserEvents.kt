/*
 * Groups a list of Event values under a single uid string.
 */
package com.miterex.app.tribeplanner.domain.feature.events.model

data class UserEvents(val uid: String, val events: List<Event>)
