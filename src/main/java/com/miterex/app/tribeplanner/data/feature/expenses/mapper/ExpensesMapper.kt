/*
 * Converts expenses between the stored ExpenseEntity shape and the domain request and model types,
 * in both directions. Creating or updating an expense turns the per-member assignations into
 * payment lines that run from each payer to the owner. Amounts are scaled by how many periodic
 * quotas have fallen due up to today, and the next update date comes from the same count. Enum
 * values are written as ordinals and read back by index through EntriesMappings, so both
 * directions depend on the enums keeping their declaration order. Reading an entity gives either a
 * light Expense carrying member ids or an ExpenseDetail whose payer, receiver and owner are
 * resolved against the group's members.
 */
package com.miterex.app.tribeplanner.data.feature.expenses.mapper

import com.miterex.app.tribeplanner.data.feature.expenses.entity.ExpenseEntity
import com.miterex.app.tribeplanner.data.feature.expenses.entity.PaymentLineEntity
import com.miterex.app.tribeplanner.domain.common.utils.today
import com.miterex.app.tribeplanner.domain.common.utils.toLocalDate
import com.miterex.app.tribeplanner.domain.feature.expenses.model.Expense
import com.miterex.app.tribeplanner.domain.feature.expenses.model.ExpenseDetail
import com.miterex.app.tribeplanner.domain.feature.expenses.model.NewExpenseRequest
import com.miterex.app.tribeplanner.domain.feature.expenses.model.Payment
import com.miterex.app.tribeplanner.domain.feature.expenses.model.PaymentDetail
import com.miterex.app.tribeplanner.domain.feature.expenses.model.PaymentFrequency
import com.miterex.app.tribeplanner.domain.feature.expenses.model.PaymentMethod
import com.miterex.app.tribeplanner.domain.feature.expenses.model.PaymentSplit
import com.miterex.app.tribeplanner.domain.feature.expenses.model.PaymentState
import com.miterex.app.tribeplanner.domain.feature.expenses.model.UpdateExpenseRequest
import com.miterex.app.tribeplanner.domain.feature.groups.model.Group
import com.miterex.app.tribeplanner.domain.feature.groups.model.GroupDetail

import java.time.temporal.ChronoUnit

import javax.inject.Inject

import timber.log.Timber

/**
 * Holds no state; results depend only on the arguments and, for periodic expenses, on the current
 * date read through today().
 */
class ExpensesMapper @Inject constructor() {

    /**
     * Lists of enum constants in declaration order, indexed by the ordinals stored in entities, so
     * a stored value of 2 reads back as the third declared constant. Reordering or inserting
     * constants changes what already stored ordinals mean, and an ordinal past the end of a list
     * throws IndexOutOfBoundsException on read.
     */
    object EntriesMappings {
        val splitEntries = PaymentSplit.entries
        val frequencyEntries = PaymentFrequency.entries
        val stateEntries = PaymentState.entries
        val methodEntries = PaymentMethod.entries
    }

    /**
     * Builds the entity for a brand-new expense under the given id, never archived. For a periodic
     * request the schedule fields are filled, and the next update date comes from the same quota
     * count that scales the payment lines. For a single request all three periodic fields stay
     * null, which is what later makes the readers produce the single variant.
     */
    fun map(
        id: String,
        imageUrl: String?,
        attachments: List<String>,
        request: NewExpenseRequest,
    ): ExpenseEntity =
        ExpenseEntity(
            id = id,
            name = request.name,
            date = request.date,
            amount = request.amount,
            imageUrl = imageUrl,
            attachments = attachments,
            archived = false,
            paymentSplit = request.paymentSplit.ordinal,
            paymentLines = buildPayments(request),
            periodicPaymentDate = (request as? NewExpenseRequest.Periodic)?.periodicDate,
            periodicFrequency = (request as? NewExpenseRequest.Periodic)?.frequency?.ordinal,
            group = request.group.id,
            owner = request.owner.id,
            nextUpdateDate = (request as? NewExpenseRequest.Periodic)?.let { nextUpdateDate(it.periodicDate, it.frequency, it.numOfQuotas()) }
        )

    private fun buildPayments(request: NewExpenseRequest) =
        request.paymentAssignations
            .filter { it.key.id != request.owner.id }
            .map {
                PaymentLineEntity(
                    payer = it.key.id,
                    receiver = request.owner.id,
                    paymentState = PaymentState.Todo.ordinal,
                    percentage = if (request.paymentSplit == PaymentSplit.Percentage) it.value else it.value / request.amount * 100,
                    amount = (it.value.let { amount ->
                        if (request.paymentSplit == PaymentSplit.Percentage) request.amount * amount / 100
                        else amount
                    }).let { amount ->
                        if (request is NewExpenseRequest.Periodic && today().toLocalDate() > request.periodicDate.toLocalDate()) {
                            // Once the start date is in the past the line covers every quota
                            // already due, so a monthly share of 30 started on 10 March and
                            // created on 25 May becomes 90 for three quotas.
                            amount * request.numOfQuotas()
                        } else {
                            // A start date of today or later keeps a single quota's amount, which
                            // matches the quota count, floored at 1 in that case.
                            amount
                        }
                    },
                )
            }

    /**
     * The next update follows the last of the quotas already charged, counted from the start date.
     */
    private fun nextUpdateDate(periodicDate: Long, frequency: PaymentFrequency, quotas: Int): Long =
        when (frequency) {
            PaymentFrequency.Weekly -> {
                // The next update is one week after the last quota already charged, so it is never
                // today. A start last Thursday with today Monday gives this Thursday, and a start
                // this Thursday, charged on creation, gives the Thursday of the following week.
                periodicDate.toLocalDate().plusWeeks(quotas.toLong())
            }

            PaymentFrequency.Biweekly -> {
                // Same as weekly, in steps of two weeks from the start date.
                periodicDate.toLocalDate().plusWeeks(2L * quotas)
            }

            // plusMonths keeps periodicDate's day-of-month and clamps it to the month's length, so
            // a start on the 31st lands on the 30th in a 30-day month. The next update follows the
            // last quota already charged.
            PaymentFrequency.Monthly -> periodicDate.toLocalDate().plusMonths(quotas.toLong())

            // plusYears clamps 29 February to the 28th when the target year is not a leap year.
            PaymentFrequency.Yearly -> periodicDate.toLocalDate().plusYears(quotas.toLong())
        }.toEpochDay()

    /**
     * Builds the entity that replaces an existing expense: the id comes from the original,
     * archived is reset to false, and the payment lines are the adjusted originals stored by
     * member id. Each line keeps its recorded state and method because every stage below changes
     * lines through copy.
     */
    fun map(
        imageUrl: String?,
        attachments: List<String>,
        request: UpdateExpenseRequest,
    ): ExpenseEntity =
        ExpenseEntity(
            id = request.original.id,
            name = request.name,
            date = request.date,
            amount = request.amount,
            imageUrl = imageUrl,
            attachments = attachments,
            archived = false,
            paymentSplit = request.paymentSplit.ordinal,
            paymentLines = buildPayments(request).map {
                PaymentLineEntity(
                    payer = it.payer.id,
                    receiver = it.receiver.id,
                    paymentState = it.state.ordinal,
                    percentage = it.percentage,
                    amount = it.amount,
                    method = it.method?.ordinal
                )
            },
            periodicPaymentDate = (request as? UpdateExpenseRequest.Periodic)?.periodicDate,
            periodicFrequency = (request as? UpdateExpenseRequest.Periodic)?.frequency?.ordinal,
            group = request.group.id,
            owner = request.owner.id,
            nextUpdateDate = (request as? UpdateExpenseRequest.Periodic)?.nextUpdateDate()
        )

    /**
     * The original lines are adjusted rather than rebuilt. Only payers already in
     * original.payments keep a line, and state and method survive through copy. Later stages
     * overwrite earlier ones: a schedule change recomputes amount and percentage, a split change
     * recomputes them again, and an amount-only change recomputes the amount and, except for a
     * Percentage split, the percentage. A single expense with none of these changes is recomputed
     * from its assignations.
     */
    private fun buildPayments(request: UpdateExpenseRequest): List<PaymentDetail> =
        (if (request.original.owner.id != request.owner.id) {
            request.original.payments.map {
                // The new owner can no longer owe itself, so that line flips: the previous owner
                // now pays the new owner its own assigned share. All other lines only change their
                // receiver.
                if (it.payer.id == request.owner.id) {
                    // The assignations map is keyed by member objects, so this lookup finds the
                    // previous owner only when the stored member equals the key used there; a miss
                    // is logged and treated as 0.
                    val assignedAmount = request.paymentAssignations[request.original.owner] ?: run {
                        Timber.e("Error while trying to retrieve assigned amount for payer ${request.original.owner}")
                        0.0
                    }
                    // A single expense counts as one quota, so its flipped line carries one share,
                    // while a periodic one is multiplied by every quota due up to today.
                    val quotas = (request as? UpdateExpenseRequest.Periodic)?.numOfQuotas() ?: 1
                    it.copy(
                        payer = request.original.owner,
                        receiver = request.owner,
                        amount = quotas * (if (request.paymentSplit == PaymentSplit.Percentage) request.amount * assignedAmount / 100 else assignedAmount),
                        percentage = if (request.paymentSplit == PaymentSplit.Percentage) assignedAmount else assignedAmount / request.amount * 100
                    )
                } else {
                    it.copy(receiver = request.owner)
                }
            }
        } else {
            // With the owner unchanged the stored lines go to the later stages as they are.
            request.original.payments
        }).let { payments ->
            when (request) {
                is UpdateExpenseRequest.Periodic -> {
                    // Computed once and shared by all three recompute stages below, so every line
                    // in one update is scaled by the same count.
                    val numOfQuotas = request.numOfQuotas()
                    // The cast requires the original to be periodic as well; a periodic update of
                    // a single original throws ClassCastException here.
                    val original = (request.original as ExpenseDetail.Periodic)
                    (if (original.periodicDate != request.periodicDate || original.frequency != request.frequency) {
                        // A changed start date or frequency changes how many quotas are due, so
                        // every line is rebuilt from the assignations. On a total of 50 with 4
                        // quotas, an assignation of 20 gives 40 and 20% under Percentage, or 80
                        // and 40% otherwise.
                        payments.map {
                            // A payer with no assignation is logged and given 0, which zeroes its
                            // amount and, for a non-zero total, its percentage.
                            val assignedAmount = request.paymentAssignations[it.payer] ?: run {
                                Timber.e("Error while trying to retrieve assigned amount for payer ${it.payer}")
                                0.0
                            }
                            it.copy(
                                amount = if (request.paymentSplit == PaymentSplit.Percentage) {
                                    numOfQuotas * request.amount * assignedAmount / 100
                                } else {
                                    assignedAmount * numOfQuotas
                                },
                                percentage = if (request.paymentSplit == PaymentSplit.Percentage) {
                                    assignedAmount
                                } else {
                                    assignedAmount / request.amount * 100
                                }
                            )
                        }
                    } else {
                        // An unchanged schedule keeps the previous amounts, which already cover
                        // the quotas counted when they were last computed.
                        payments
                    }).let { quotaPayments ->
                        if (request.original.paymentSplit != request.paymentSplit) {
                            // Uses the same formulas as the schedule step, so when schedule and
                            // split both changed this pass yields the same numbers. It matters
                            // when only the split changed: a Percentage assignation of 25 on a
                            // total of 40 over 2 quotas gives 20.
                            quotaPayments.map {
                                val assignedAmount = request.paymentAssignations[it.payer] ?: run {
                                    Timber.e("Error while trying to retrieve assigned amount for payer ${it.payer}")
                                    0.0
                                }
                                it.copy(
                                    amount = if (request.paymentSplit == PaymentSplit.Percentage) {
                                        numOfQuotas * request.amount * assignedAmount / 100
                                    } else {
                                        assignedAmount * numOfQuotas
                                    },
                                    percentage = if (request.paymentSplit == PaymentSplit.Percentage) {
                                        assignedAmount
                                    } else {
                                        assignedAmount / request.amount * 100
                                    }
                                )
                            }
                        } else {
                            // With split and schedule unchanged, an amount change rescales each
                            // line by the current quota count, not by the count used when the line
                            // was last stored.
                            if (request.original.amount != request.amount) {
                                quotaPayments.map {
                                    val assignedAmount = request.paymentAssignations[it.payer] ?: run {
                                        Timber.e("Error while trying to retrieve assigned amount for payer ${it.payer}")
                                        0.0
                                    }
                                    it.copy(
                                        amount = if (request.paymentSplit == PaymentSplit.Percentage) {
                                            // For a Percentage split only the amount is refreshed
                                            // here. The percentage is left as stored because the
                                            // split type and assignations did not change its meaning.
                                            assignedAmount * (request.amount * numOfQuotas) / 100
                                        } else {
                                            // A non-Percentage assignation is an absolute share,
                                            // so a new total changes its amount only through the
                                            // quota count.
                                            assignedAmount * numOfQuotas
                                        },
                                        percentage = if (request.paymentSplit == PaymentSplit.Percentage) {
                                            it.percentage
                                        } else {
                                            // The share's percentage follows the new total: 20 out
                                            // of a new total of 80 gives 25, whatever the quota
                                            // count.
                                            assignedAmount / request.amount * 100
                                        }
                                    )
                                }
                            } else {
                                // A periodic update that changes neither schedule, split nor
                                // amount keeps every line exactly as the owner step left it,
                                // whereas the single branch recomputes in that case.
                                quotaPayments
                            }
                        }
                    }
                }

                is UpdateExpenseRequest.Single -> {
                    // Single expenses have no quotas, so assigned amounts are used once. A request
                    // amount of 0 makes the percentage NaN or Infinity for an Amount split.
                    // A split change, or an edit that keeps split and amount, recomputes every line
                    // from the assignations; an amount-only change keeps a Percentage split's stored
                    // percentage.
                    if (request.original.paymentSplit != request.paymentSplit || request.original.amount == request.amount) {
                        // Here either the split changed or the amount stayed the same, so both
                        // fields come fresh from the assignations: a Percentage assignation of 30
                        // on a total of 50 gives 15 and 30%.
                        payments.map {
                            val assignedAmount = request.paymentAssignations[it.payer] ?: run {
                                Timber.e("Error while trying to retrieve assigned amount for payer ${it.payer}")
                                0.0
                            }
                            it.copy(
                                amount = if (request.paymentSplit == PaymentSplit.Percentage) {
                                    assignedAmount * request.amount / 100
                                } else {
                                    assignedAmount
                                },
                                percentage = if (request.paymentSplit == PaymentSplit.Percentage) {
                                    assignedAmount
                                } else {
                                    assignedAmount / request.amount * 100
                                }
                            )
                        }
                    } else {
                        // Reached only when the split is unchanged and the amount changed; with
                        // assignation 30 on a new Percentage total of 60 the amount becomes 18,
                        // while a stored 30% stays as stored.
                        payments.map {
                            val assignedAmount = request.paymentAssignations[it.payer] ?: run {
                                Timber.e("Error while trying to retrieve assigned amount for payer ${it.payer}")
                                0.0
                            }
                            it.copy(
                                amount = if (request.paymentSplit == PaymentSplit.Percentage) {
                                    assignedAmount * request.amount / 100
                                } else {
                                    assignedAmount
                                },
                                percentage = if (request.paymentSplit == PaymentSplit.Percentage) {
                                    it.percentage
                                } else {
                                    assignedAmount / request.amount * 100
                                }
                            )
                        }
                    }
                }
            }
        }

    /**
     * Counts the quotas due from the start date up to today, with the start itself counted once it
     * is past. until counts only whole periods: a monthly start on 10 March gives 2 whole months
     * plus the initial quota, 3, when read on 25 May. It is still 3 on 9 June and becomes 4 on 10
     * June.
     */
    private fun NewExpenseRequest.Periodic.numOfQuotas(): Int {
        val periodicDate = this.periodicDate.toLocalDate()
        val finalDate = today().toLocalDate()

        // A start of today gives 0 here and 0 whole periods, and a future start gives a negative
        // period count; the floor below turns both into 1.
        val initialQuota = if (periodicDate.isBefore(finalDate)) 1 else 0

        val quotas = when (frequency) {
            PaymentFrequency.Weekly -> periodicDate.until(finalDate, ChronoUnit.WEEKS).toInt()
            // Integer division halves the whole weeks rounding down: 5 weeks after the start gives
            // 2 more quotas, for weeks 2 and 4, plus the initial one, 3 in all.
            PaymentFrequency.Biweekly -> periodicDate.until(finalDate, ChronoUnit.WEEKS).toInt() / 2
            PaymentFrequency.Monthly -> periodicDate.until(finalDate, ChronoUnit.MONTHS).toInt()
            PaymentFrequency.Yearly -> periodicDate.until(finalDate, ChronoUnit.YEARS).toInt()
        }

        // Ensure that the number of quotas never falls below 1
        return (initialQuota + quotas).coerceAtLeast(1)
    }

    /**
     * Same count as the new-request version, taken over the updated start date and frequency, so
     * an update's quota count moves with the calendar just as a new expense's does.
     */
    private fun UpdateExpenseRequest.Periodic.numOfQuotas(): Int {
        val periodicDate = this.periodicDate.toLocalDate()
        val finalDate = today().toLocalDate()

        val initialQuota = if (periodicDate.isBefore(finalDate)) 1 else 0

        val quotas = when (frequency) {
            PaymentFrequency.Weekly -> periodicDate.until(finalDate, ChronoUnit.WEEKS).toInt()
            PaymentFrequency.Biweekly -> periodicDate.until(finalDate, ChronoUnit.WEEKS).toInt() / 2
            PaymentFrequency.Monthly -> periodicDate.until(finalDate, ChronoUnit.MONTHS).toInt()
            PaymentFrequency.Yearly -> periodicDate.until(finalDate, ChronoUnit.YEARS).toInt()
        }

        // Ensure that the number of quotas never falls below 1
        return (initialQuota + quotas).coerceAtLeast(1)
    }

    /**
     * Keeps the stored next update date while start date and frequency are unchanged, so editing
     * only the name, amount or split does not move the schedule. Any schedule change recomputes it
     * from today's quota count, as creation does.
     */
    private fun UpdateExpenseRequest.Periodic.nextUpdateDate(): Long {
        val original = (this.original as ExpenseDetail.Periodic)
        if (original.frequency == frequency && original.periodicDate == periodicDate) {
            return original.nextUpdateDate
        } else {
            return nextUpdateDate(periodicDate, frequency, numOfQuotas())
        }
    }

    /**
     * Reads a stored entity into the list-level Expense, keeping payer, receiver and owner as raw
     * id strings, so no group member lookup is needed.
     */
    fun map(
        entity: ExpenseEntity,
        group: Group,
        isPinned: Boolean
    ): Expense =
        createExpenseFromGroup(
            entity = entity,
            group = group,
            isPinned = isPinned
        )

    /**
     * Reads a stored entity into ExpenseDetail, resolving every member id against the group; a
     * payer, receiver or owner id missing from group.members makes first throw
     * NoSuchElementException.
     */
    fun mapDetails(
        entity: ExpenseEntity,
        group: GroupDetail,
    ): ExpenseDetail =
        createExpenseDetailsFromGroup(
            entity = entity,
            group = group,
        )

    /**
     * Writes a domain Expense back as an entity, keeping its archived flag, where the
     * request-based map functions always store false. Payer and receiver ids and stored amounts
     * are copied without recomputation.
     */
    fun map(expense: Expense): ExpenseEntity =
        expense.run {
            ExpenseEntity(
                id = id,
                name = name,
                date = date,
                amount = amount,
                imageUrl = imageUrl,
                attachments = attachments,
                archived = isArchived,
                paymentSplit = paymentSplit.ordinal,
                paymentLines = payments.map {
                    PaymentLineEntity(
                        payer = it.payer,
                        receiver = it.receiver,
                        paymentState = it.state.ordinal,
                        percentage = it.percentage,
                        amount = it.amount,
                        method = it.method?.ordinal
                    )
                },
                periodicPaymentDate = (this as? Expense.Periodic)?.periodicDate,
                periodicFrequency = (this as? Expense.Periodic)?.frequency?.ordinal,
                group = group.id,
                owner = owner,
                nextUpdateDate = (this as? Expense.Periodic)?.nextUpdateDate
            )
        }

    /**
     * ------------- PRIVATES -------------
     */

    private fun createExpenseFromGroup(
        entity: ExpenseEntity,
        group: Group,
        isPinned: Boolean
    ): Expense {
        if (entity.periodicPaymentDate != null && entity.periodicFrequency != null) {
            return Expense.Periodic(
                id = entity.id.orEmpty(),
                name = entity.name.orEmpty(),
                date = entity.date ?: 0,
                amount = entity.amount ?: 0.0,
                imageUrl = entity.imageUrl,
                attachments = entity.attachments.orEmpty(),
                paymentSplit = entity.paymentSplit?.let { EntriesMappings.splitEntries[it] } ?: PaymentSplit.Equally,
                payments = entity.paymentLines.orEmpty().map {
                    Payment(
                        payer = it.payer.orEmpty(),
                        receiver = it.receiver.orEmpty(),
                        amount = it.amount ?: 0.0,
                        state = it.paymentState?.let { EntriesMappings.stateEntries[it] } ?: PaymentState.Todo,
                        percentage = it.percentage ?: 0.0,
                        method = it.method?.let { EntriesMappings.methodEntries[it] }
                    )
                },
                isArchived = entity.archived,
                group = group,
                owner = entity.owner.orEmpty(),
                isPinned = isPinned,
                frequency = EntriesMappings.frequencyEntries[entity.periodicFrequency],
                periodicDate = entity.periodicPaymentDate,
                nextUpdateDate = entity.nextUpdateDate ?: 0
            )
        } else {
            // Chosen whenever either periodic field is null, so an entity with a periodic date but
            // no frequency reads back as a single expense.
            return Expense.Single(
                id = entity.id.orEmpty(),
                name = entity.name.orEmpty(),
                date = entity.date ?: 0,
                amount = entity.amount ?: 0.0,
                imageUrl = entity.imageUrl,
                attachments = entity.attachments.orEmpty(),
                paymentSplit = entity.paymentSplit?.let { EntriesMappings.splitEntries[it] } ?: PaymentSplit.Equally,
                payments = entity.paymentLines.orEmpty().map {
                    Payment(
                        payer = it.payer.orEmpty(),
                        receiver = it.receiver.orEmpty(),
                        amount = it.amount ?: 0.0,
                        state = it.paymentState?.let { EntriesMappings.stateEntries[it] } ?: PaymentState.Todo,
                        percentage = it.percentage ?: 0.0,
                        method = it.method?.let { EntriesMappings.methodEntries[it] }
                    )
                },
                isArchived = entity.archived,
                group = group,
                owner = entity.owner.orEmpty(),
                isPinned = isPinned
            )
        }
    }

    private fun createExpenseDetailsFromGroup(
        entity: ExpenseEntity,
        group: GroupDetail,
    ): ExpenseDetail {
        // Same variant rule as createExpenseFromGroup, but a null split reads index 0, the first
        // declared PaymentSplit constant, rather than a named default.
        if (entity.periodicPaymentDate != null && entity.periodicFrequency != null) {
            return ExpenseDetail.Periodic(
                id = entity.id.orEmpty(),
                name = entity.name.orEmpty(),
                date = entity.date ?: 0,
                amount = entity.amount ?: 0.0,
                imageUrl = entity.imageUrl,
                attachments = entity.attachments.orEmpty(),
                payments = entity.paymentLines.orEmpty().map {
                    // Each line's payer and receiver ids are matched to group members by linear
                    // search, so the mapping costs about lines times members comparisons.
                    PaymentDetail(
                        payer = group.members.first { member -> member.id == it.payer },
                        receiver = group.members.first { member -> member.id == it.receiver },
                        amount = it.amount ?: 0.0,
                        state = it.paymentState?.let { EntriesMappings.stateEntries[it] } ?: PaymentState.Todo,
                        percentage = it.percentage ?: 0.0,
                        method = it.method?.let { EntriesMappings.methodEntries[it] }
                    )
                },
                isArchived = entity.archived,
                group = group,
                owner = group.members.first { it.id == entity.owner },
                paymentSplit = EntriesMappings.splitEntries[entity.paymentSplit ?: 0],
                frequency = EntriesMappings.frequencyEntries[entity.periodicFrequency],
                periodicDate = entity.periodicPaymentDate,
                nextUpdateDate = entity.nextUpdateDate ?: 0
            )
        } else {
            return ExpenseDetail.Single(
                id = entity.id.orEmpty(),
                name = entity.name.orEmpty(),
                date = entity.date ?: 0,
                amount = entity.amount ?: 0.0,
                imageUrl = entity.imageUrl,
                attachments = entity.attachments.orEmpty(),
                payments = entity.paymentLines.orEmpty().map {
                    PaymentDetail(
                        payer = group.members.first { member -> member.id == it.payer },
                        receiver = group.members.first { member -> member.id == it.receiver },
                        amount = it.amount ?: 0.0,
                        state = it.paymentState?.let { EntriesMappings.stateEntries[it] } ?: PaymentState.Todo,
                        percentage = it.percentage ?: 0.0,
                        method = it.method?.let { EntriesMappings.methodEntries[it] }
                    )
                },
                isArchived = entity.archived,
                group = group,
                owner = group.members.first { it.id == entity.owner },
                paymentSplit = EntriesMappings.splitEntries[entity.paymentSplit ?: 0]
            )
        }
    }

}
