/*
 * Exposes the repository's list of device contacts that have the app. It takes no user id and no
 * real parameter; the no-argument invoke supplies Unit for callers.
 */
package com.miterex.app.tribeplanner.domain.feature.groups.usecase

import com.miterex.app.tribeplanner.domain.common.usecase.UseCase
import com.miterex.app.tribeplanner.domain.feature.groups.model.ContactWithApp
import com.miterex.app.tribeplanner.domain.feature.groups.repository.GroupsRepository
import javax.inject.Inject

class GetDeviceContactsWithAppUseCase @Inject constructor(
    private val groupsRepository: GroupsRepository,
) : UseCase<Unit, List<ContactWithApp>>() {
    suspend operator fun invoke(): Result<List<ContactWithApp>> = invoke(Unit)

    override suspend fun execute(params: Unit) = groupsRepository.findContactsWithApp()
}
