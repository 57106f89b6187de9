package com.miterex.app.tribeplanner.presentation.feature.expenses.form.model

import android.net.Uri
import com.miterex.app.tribeplanner.domain.feature.expenses.model.PaymentFrequency
import com.miterex.app.tribeplanner.domain.feature.expenses.model.PaymentSplit
import com.miterex.app.tribeplanner.domain.feature.groups.model.Group
import com.miterex.app.tribeplanner.domain.feature.groups.model.GroupMember

/**
 * Form contents before validation. Most fields are nullable so that a field not yet filled in can
 * be held.
 */
data class EditExpenseFormData(
    val image: Uri?,
    val name: String,
    val group: Group?,
    val groupMember: GroupMember?,
    val date: Long?,
    val amount: Double?,
    val paymentSplit: PaymentSplit?,
    val paymentAssignations: Map<GroupMember, Double>,
    val attachments: List<Uri>,
    val isPeriodic: Boolean,
    val periodicDate: Long?,
    val periodicFrequency: PaymentFrequency?
)
