/*
 * Converts between the domain Credentials and the data-layer UserCredentialsEntity by copying
 * email and password field for field, in both directions, with no checks or changes to the values.
 */
package com.miterex.app.tribeplanner.data.feature.authentication.mapper

import com.miterex.app.tribeplanner.data.feature.authentication.entity.UserCredentialsEntity
import com.miterex.app.tribeplanner.domain.feature.authentication.model.Credentials
import javax.inject.Inject

internal class UserCredentialsMapper @Inject constructor() {
    fun mapToEntity(credentials: Credentials): UserCredentialsEntity =
        UserCredentialsEntity(
            email = credentials.email,
            password = credentials.password,
        )

    fun mapToDomain(entity: UserCredentialsEntity): Credentials =
        Credentials(
            email = entity.email,
            password = entity.password,
        )
}
