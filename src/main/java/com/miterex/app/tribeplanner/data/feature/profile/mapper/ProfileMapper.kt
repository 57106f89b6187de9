/*
 * Converts profile data between the nullable ProfileEntity and the Profile model, in both
 * directions, and builds a fresh entity from a NewProfileRequest. Going from entity to model, null
 * strings become empty strings, null groups become an empty list and null group ids are dropped,
 * while imageUrl and deviceToken stay nullable. Going from model to entity, each field is copied
 * straight across. For example, groups ["a", null] comes out as ["a"].
 */
package com.miterex.app.tribeplanner.data.feature.profile.mapper

import com.miterex.app.tribeplanner.data.feature.profile.entity.ProfileEntity
import com.miterex.app.tribeplanner.domain.feature.profile.model.NewProfileRequest
import com.miterex.app.tribeplanner.domain.feature.profile.model.Profile
import javax.inject.Inject

/**
 * Holds no state, so every injected instance behaves the same.
 */
class ProfileMapper @Inject constructor() {

	/*
	 =================
	  ENTITY -> MODEL
	 =================
	 */

	fun map(entity: ProfileEntity): Profile = Profile(
		id = entity.id.orEmpty(),
		username = entity.username.orEmpty(),
		email = entity.email.orEmpty(),
		phone = entity.phone.orEmpty(),
		imageUrl = entity.imageUrl,
		groups = entity.groups.orEmpty().filterNotNull(),
		deviceToken = entity.deviceToken,
		isArchivedVisible = entity.archivedVisible
	)

	/*
	 =================
	  MODEL -> ENTITY
	 =================
	 */

	fun map(profile: Profile): ProfileEntity = ProfileEntity(
		id = profile.id,
		username = profile.username,
		email = profile.email,
		phone = profile.phone,
		imageUrl = profile.imageUrl,
		groups = profile.groups,
		deviceToken = profile.deviceToken,
		archivedVisible = profile.isArchivedVisible
	)

	/**
	 * Uses the given uid as the id, sets no image or groups, and starts with archived items
	 * visible.
	 */
	fun mapNewProfileRequestToEntity(
		profileRequest: NewProfileRequest,
		uid: String,
		deviceToken: String?
	): ProfileEntity {
		return ProfileEntity(
			id = uid,
			imageUrl = null,
			username = profileRequest.username,
			email = profileRequest.email,
			phone = profileRequest.phone,
			groups = null,
			deviceToken = deviceToken,
			archivedVisible = true
		)
	}
}
