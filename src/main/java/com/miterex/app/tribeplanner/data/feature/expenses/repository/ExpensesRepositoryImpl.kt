/*
 * Implements the expenses repository on top of a remote data source, which holds expense records
 * and their images, and a local data source, which holds the ids of pinned expenses. Every
 * operation switches to the IO dispatcher. Writes upload images first, pass the returned URLs to
 * the mapper to build the record, then write that record remotely. Reads fetch remote records, set
 * the pinned flag from the local id set, and order results with pinned expenses first and archived
 * ones last.
 */
package com.miterex.app.tribeplanner.data.feature.expenses.repository

import android.net.Uri
import com.miterex.app.tribeplanner.data.feature.expenses.datasource.ExpensesLocalDataSource
import com.miterex.app.tribeplanner.data.feature.expenses.datasource.ExpensesRemoteDataSource
import com.miterex.app.tribeplanner.data.feature.expenses.mapper.ExpensesMapper
import com.miterex.app.tribeplanner.domain.common.error.KnownError
import com.miterex.app.tribeplanner.domain.feature.expenses.model.Expense
import com.miterex.app.tribeplanner.domain.feature.expenses.model.ExpenseDetail
import com.miterex.app.tribeplanner.domain.feature.expenses.model.NewExpenseRequest
import com.miterex.app.tribeplanner.domain.feature.expenses.model.UpdateExpenseRequest
import com.miterex.app.tribeplanner.domain.feature.expenses.repository.ExpensesRepository
import com.miterex.app.tribeplanner.domain.feature.groups.model.Group
import com.miterex.app.tribeplanner.domain.feature.groups.model.GroupDetail
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ExpensesRepositoryImpl @Inject constructor(
    private val expensesMapper: ExpensesMapper,
    private val expensesRemoteDataSource: ExpensesRemoteDataSource,
    private val expensesLocalDataSource: ExpensesLocalDataSource,
) : ExpensesRepository {

    override suspend fun createExpense(uid: String, request: NewExpenseRequest) =
        withContext(Dispatchers.IO) {
            // The id is generated on the client so that images can be uploaded under it before the
            // expense record exists.
            val id = UUID.randomUUID().toString()
            val imageUrl = request.image?.let { uri ->
                expensesRemoteDataSource.insertOrUpdateExpenseImage(id, uri)
            }
            // Uploads run concurrently, and awaitAll keeps the request order. filterNotNull drops
            // uploads that returned null, so the stored list can be shorter than the request's.
            val attachmentsUrls = request.attachments.map { attachment ->
                async {
                    expensesRemoteDataSource.insertOrUpdateExpenseAttachmentImage(id, attachment)
                }
            }.awaitAll().filterNotNull()

            val expense = expensesMapper.map(id, imageUrl, attachmentsUrls, request)
            expensesRemoteDataSource.insertOrUpdateExpense(expense)
            id
        }

    override suspend fun updateExpense(request: UpdateExpenseRequest) =
        withContext(Dispatchers.IO) {
            val detail = request.original
            // An unchanged image is not uploaded again. A request with no image yields null, which
            // clears a stored image. When both are null, the values compare equal and the result
            // stays null.
            val imageUrl = if (detail.imageUrl == request.image?.toString()) {
                detail.imageUrl
            } else {
                request.image?.let { uri ->
                    expensesRemoteDataSource.insertOrUpdateExpenseImage(detail.id, uri)
                }
            }
            // The comparison depends on order, so reordered attachments take the else branch. That
            // branch then uploads and deletes nothing and keeps the request order.
            val attachmentsUrls = if (detail.attachments == request.attachments.map { it.toString() }) {
                detail.attachments
            } else {
                val requestAttachments = request.attachments.map { it.toString() }
                // Example: stored [a, b] and request [b, c] give remove [a], insert [c] and keep
                // [b].
                val attachmentsToBeRemoved = detail.attachments - requestAttachments.toSet()
                val attachmentsToBeInserted = requestAttachments - detail.attachments.toSet()
                val attachmentsToBeKept = requestAttachments - attachmentsToBeInserted.toSet()

                // Delete attachments
                launch {
                    attachmentsToBeRemoved.forEach { image ->
                        expensesRemoteDataSource.deleteExpenseAttachmentImage(image)
                    }
                }

                // Upload new attachments
                val newAttachmentsUrls = attachmentsToBeInserted.map { url ->
                    async {
                        expensesRemoteDataSource.insertOrUpdateExpenseAttachmentImage(detail.id, Uri.parse(url))
                    }
                }.awaitAll().filterNotNull()

                // Newly uploaded URLs come before the kept ones. The example above yields [url of
                // c, b], not the request order.
                newAttachmentsUrls + attachmentsToBeKept
            }

            val expense = expensesMapper.map(imageUrl, attachmentsUrls, request)
            expensesRemoteDataSource.insertOrUpdateExpense(expense)
        }

    override suspend fun updateAllExpenses(expenses: List<Expense>) {
        withContext(Dispatchers.IO) {
            // Each expense is written concurrently. withContext returns only after all writes
            // finish, and a failing write cancels the others and rethrows.
            expenses.map { expense ->
                this.async {
                    updateExpense(expense)
                }
            }.awaitAll()
        }
    }

    override suspend fun updateExpense(expense: Expense) =
        withContext(Dispatchers.IO) {
            val entity = expensesMapper.map(expense)
            expensesRemoteDataSource.insertOrUpdateExpense(entity)
        }

    override suspend fun deleteExpense(id: String) =
        withContext(Dispatchers.IO) {
            // The remote delete runs before the local unpin, so if it throws, the pinned id stays
            // stored.
            expensesRemoteDataSource.deleteExpense(id)
            expensesLocalDataSource.removePinnedExpense(id)
            Unit
        }

    override suspend fun findExpenseById(id: String, group: Group): Expense? =
        withContext(Dispatchers.IO) {
            // The pinned set is read on every call, so findAllExpensesByGroup reads it once per
            // expense id.
            val pinnedExpensesIds = expensesLocalDataSource.findPinnedExpenses()
            val expense = expensesRemoteDataSource.fetchExpense(id)
            // A missing remote record yields null instead of an error.
            expense?.let {
                expensesMapper.map(it, group, isPinned = expense.id in pinnedExpensesIds)
            }
        }

    override suspend fun findAllExpensesByGroup(group: Group): List<Expense> =
        withContext(Dispatchers.IO) {
            // Each id is resolved concurrently through findExpenseById. Ids with no record are
            // dropped by filterNotNull.
            group.expenses.map { expenseId ->
                this@withContext.async {
                    findExpenseById(expenseId, group)
                }
            }.awaitAll()
                .filterNotNull()
                .sortedByDescending { it.isPinned }
                .run { filter { !it.isArchived } + filter { it.isArchived } }
        }

    override suspend fun findAllExpenses(groups: List<Group>): List<Expense> =
        withContext(Dispatchers.IO) {
            val pinnedExpensesIds = expensesLocalDataSource.findPinnedExpenses()
            // The pinned set is read once, and all ids across the groups are fetched in one
            // concurrent batch.
            val entities = groups.flatMap { it.expenses }.map { expenseId ->
                async {
                    expensesRemoteDataSource.fetchExpense(expenseId)
                }
            }.awaitAll()
                .filterNotNull()
            // Each fetched record is mapped with every group whose expense list contains its id.
            groups.flatMap { group ->
                entities
                    .filter { expense -> expense.id in group.expenses }
                    .map { entity ->
                        expensesMapper.map(
                            entity,
                            group,
                            isPinned = entity.id in pinnedExpensesIds
                        )
                    }
            }.sortedByDescending { it.isPinned }
                .run { filter { !it.isArchived } + filter { it.isArchived } }
        }

    override suspend fun findExpenseDetails(id: String, group: GroupDetail): ExpenseDetail =
        withContext(Dispatchers.IO) {
            // A missing record throws KnownError.Unexpected, unlike findExpenseById, which returns
            // null.
            val expense = expensesRemoteDataSource.fetchExpense(id) ?: throw KnownError.Unexpected
            expensesMapper.mapDetails(expense, group)
        }

    override suspend fun pinExpense(id: String) =
        withContext(Dispatchers.IO) {
            // Pinning touches only local storage, so the remote record is unchanged.
            expensesLocalDataSource.insertPinnedExpense(id)
        }

    override suspend fun unpinExpense(id: String) =
        withContext(Dispatchers.IO) {
            expensesLocalDataSource.removePinnedExpense(id)
        }
}
