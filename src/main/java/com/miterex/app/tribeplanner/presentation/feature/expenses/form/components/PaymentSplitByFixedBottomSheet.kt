/*
 * A Compose bottom sheet for splitting an expense amount among group members by typing a fixed
 * value for each one. The caller owns a SnapshotStateMap from member to assigned value, and each
 * row writes its parsed, two-decimal value back into it. The sheet reads the running total from
 * that map to drive the header status, the error colouring of the fields and whether Accept is
 * enabled. The visible flag shows and hides the sheet, while Cancel and dismissal report whether
 * the map covers every member and sums to the amount.
 */
package com.miterex.app.tribeplanner.presentation.feature.expenses.form.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.miterex.app.tribeplanner.domain.feature.groups.model.GroupMember
import com.miterex.app.tribeplanner.presentation.R
import com.miterex.app.tribeplanner.presentation.common.components.image.RoundAsyncImage
import com.miterex.app.tribeplanner.presentation.common.theme.TribePlannerTheme

import java.math.BigDecimal
import java.math.RoundingMode

@Composable
fun PaymentSplitByFixedBottomSheet(
    visible: Boolean,
    amount: Double,
    members: List<GroupMember>,
    assignations: SnapshotStateMap<GroupMember, Double>,
    onCancel: (isValid: Boolean) -> Unit,
    onAccept: () -> Unit
) {
    // Skipping the partially expanded state makes show() open the sheet fully in one step.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // Each value is rounded and then the sum is rounded again, so float drift does not break the
    // equality check on Accept: 0.1 + 0.2 gives 0.30000000000000004, which rounds to 0.3. Keying
    // remember on visible rebuilds both derived states each time the sheet opens or closes.
    val totalAssigned by remember(visible) { derivedStateOf { assignations.values.sumOf { it.round() }.round() } }
    // Only an over-assignment counts as an error. A total below the amount is not styled as an
    // error, but Accept stays disabled.
    val isError by remember(visible) { derivedStateOf { totalAssigned > amount } }

    // Reset all assignations to zero when some member has no entry yet
    if (members.any { !assignations.containsKey(it) }) {
        // Clearing the whole map wipes values already typed for the other members and drops keys
        // for members that are no longer listed. After this step, every listed member has an
        // entry, which the non-null read in the list below depends on.
        assignations.clear()
        members.forEach { member -> assignations[member] = 0.0 }
    }

    // Keyed on visible, so each change of the flag animates the sheet in or out.
    LaunchedEffect(visible){
        if (visible) sheetState.show() else sheetState.hide()
    }

    // While the hide animation runs, visible is already false but sheetState.isVisible is still
    // true. The sheet therefore stays composed until it has slid fully away.
    if (!visible && !sheetState.isVisible) { return }

    // Dismissing by swipe or scrim only reports validity. The sheet actually hides only when the
    // caller sets visible to false.
    ModalBottomSheet(
        onDismissRequest = { onCancel(assignations.isValid(amount, members)) },
        sheetState = sheetState
    ) {
        Column(modifier = Modifier
            .navigationBarsPadding()
            .padding(horizontal = 24.dp)
        ) {
            Header(totalAssigned = totalAssigned, amount = amount)
            LazyColumn {
                items(members){ member ->
                    val assigned = assignations[member]!!
                    // A row's onChange replaces that member's value in the shared map, which
                    // recomputes totalAssigned and isError for every row.
                    MemberFixedAssignation(assignation = assigned, member = member, isError = isError, amount = amount) { newAmount ->
                        assignations[member] = newAmount
                    }
                }
            }
            Row(modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
                verticalAlignment = Alignment.CenterVertically
                ) {
                TextButton(
                    onClick = {onCancel(assignations.isValid(amount, members))},
                    colors = ButtonDefaults.textButtonColors(contentColor = TribePlannerTheme.colorScheme.error)
                ) { Text(stringResource(R.string.cancel)) }

                Spacer(modifier = Modifier.width(16.dp))
                // Enabled only when the rounded total equals amount exactly as a Double.
                Button(
                    onClick = onAccept,
                    modifier = Modifier.fillMaxWidth(),
                    enabled = totalAssigned == amount
                ) {
                    Text(text = stringResource(R.string.accept))
                }
            }
        }
    }
}

/**
 * Shows the title and the assigned total. When the total differs from the amount, it also shows
 * the gap: with amount 50 and total 42.5 it shows a remaining 7.50 €, and with total 55 an
 * exceeded 5.00 €.
 */
@Composable
private fun Header(
    totalAssigned: Double,
    amount: Double
) {
    val hasExceeded = totalAssigned > amount
    val showStatus = totalAssigned != amount

    Column(modifier = Modifier.padding(bottom = 16.dp)) {
        Text(
            text = stringResource(R.string.expense_split_by_fix_amount_title),
            style = TribePlannerTheme.typography.main.titleLarge,
            color = TribePlannerTheme.colorScheme.onSurface
        )

        Spacer(modifier = Modifier.height(8.dp))

        Text(
            text = stringResource(R.string.expense_assigned_amount, totalAssigned.euros()),
            style = TribePlannerTheme.typography.main.labelLarge,
            color = TribePlannerTheme.colorScheme.onSurface.copy(alpha = 0.7f)
        )

        AnimatedVisibility(visible = showStatus) {
            Column {
                Spacer(modifier = Modifier.height(4.dp))

                val amountText = if (hasExceeded) {
                    stringResource(R.string.expense_exceeded_amount, (totalAssigned - amount).euros())
                } else {
                    stringResource(R.string.expense_remaining_amount, (amount - totalAssigned).euros())
                }

                Text(
                    text = amountText,
                    style = TribePlannerTheme.typography.main.labelLarge,
                    color = TribePlannerTheme.colorScheme.error.copy(alpha = 0.7f)
                )
            }
        }
    }
}

/**
 * Formats with two decimals using the default locale, so 7.5 becomes "7.50 €" and some locales use
 * a comma as the separator.
 */
private fun Double.euros(): String {
    return "%.2f €".format(this)
}

/**
 * One member row: avatar, name, share as a percentage of amount, and a numeric field whose parsed
 * value is pushed upward through onChange.
 */
@Composable
internal fun MemberFixedAssignation(assignation: Double, member: GroupMember, isError: Boolean, amount: Double, onChange: (Double) -> Unit) {
    val assignation = assignation.round()
    // remember has no key, so the text is taken from the incoming value only once. Later changes
    // to that value, such as the reset to zero, do not rewrite the field while the row stays
    // composed.
    var assignationTv by remember { mutableStateOf(TextFieldValue(assignation.toString())) }
    // Runs on every new TextFieldValue, including changes to the selection only. Text that parses
    // is rounded before it is sent, so "12.345" is sent as 12.35.
    LaunchedEffect(assignationTv) { assignationTv.text.toDoubleOrNull()?.round()?.let(onChange) }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        RoundAsyncImage(
            model = member.imageUrl,
            modifier = Modifier.size(45.dp),
            contentScale = ContentScale.Crop,
            fallback = painterResource(id = R.drawable.user)
        )
        Spacer(modifier = Modifier.width(16.dp))
        Column {
            Text(
                text = member.username,
                style = TribePlannerTheme.typography.main.titleSmall,
                color = TribePlannerTheme.colorScheme.onSurface
            )
            // Shown only for positive values. For example, 25 of an amount of 100 displays
            // "25.00%".
            AnimatedVisibility(visible = assignation > 0.0) {
                Text(
                    text = String.format("%.2f%%", (assignation / amount * 100).round()),
                    modifier = Modifier.padding(vertical = 4.dp),
                    style = TribePlannerTheme.typography.main.bodyMedium,
                    color = TribePlannerTheme.colorScheme.onSurface.copy(alpha = 0.7f)
                )
            }
        }

        Spacer(modifier = Modifier.weight(1f))

        Spacer(modifier = Modifier.width(8.dp))
        // Appends " €" after the typed text. Original offsets map unchanged because the suffix
        // comes last. Transformed offsets inside the suffix are clamped to the end of the real
        // text, so the cursor cannot land in the symbol.
        val visualTransformation = VisualTransformation { original ->
            val euroSymbol = " €"
            val transformedText = AnnotatedString(original.text + euroSymbol)
            TransformedText(transformedText, object : OffsetMapping {
                override fun originalToTransformed(offset: Int): Int = offset

                override fun transformedToOriginal(offset: Int): Int {
                    return offset.coerceAtMost(original.length)
                }
            })
        }
        TextField(
            shape = RoundedCornerShape(8.dp),
            colors = TextFieldDefaults.colors(
                errorTextColor = TribePlannerTheme.colorScheme.onError,
                errorContainerColor = TribePlannerTheme.colorScheme.error,
                errorCursorColor = TribePlannerTheme.colorScheme.onError,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                errorIndicatorColor = Color.Transparent
            ),
            modifier = Modifier.width(100.dp),
            value = assignationTv,
            visualTransformation = visualTransformation,
            textStyle = TribePlannerTheme.typography.main.bodyMedium.copy(
                textAlign = TextAlign.Center,
            ),
            isError = isError,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            onValueChange = { tv ->
                val text = tv.text
                // Accept only digits with at most one dot, normalizing leading zeros, a leading dot and blank input
                when {
                    // A rejected edit returns without updating state, so the field keeps its
                    // previous text.
                    text.count { it == '.' } > 1 -> return@TextField
                    text.any { !it.isDigit() && it != '.' } -> return@TextField
                    // Examples: "05" becomes "5", "05.2" becomes "5.2", and "00" trims to an empty
                    // string, which becomes "0". "0.5" does not match, because the character after
                    // the 0 must be a digit.
                    Regex("^(0\\d)|(0\\d\\..*)").matches(text) -> assignationTv = tv.copy(text = text.trimStart('0').ifEmpty { "0" })
                    // ".5" becomes "0.5", so the text still parses as a number.
                    text.startsWith(".") -> assignationTv = tv.copy(text = "0$text")
                    // An empty field becomes "0" with the cursor placed after it, so the next
                    // digit is typed after the zero.
                    text.isBlank() -> assignationTv = tv.copy(text = "0", selection = TextRange(1))
                    else -> assignationTv = tv
                }
            }
        )
    }
}

/**
 * BigDecimal.valueOf works from the Double's shortest decimal string. Thus 2.675 rounds HALF_UP to
 * 2.68, even though its binary value lies slightly below 2.675.
 */
private fun Double.round() = BigDecimal.valueOf(this).setScale(2, RoundingMode.HALF_UP).toDouble()

/**
 * True only when the map's keys match the members exactly and its values add up to amount after
 * rounding the sum to two decimals.
 */
internal fun SnapshotStateMap<GroupMember, Double>.isValid(amount: Double, members: List<GroupMember>): Boolean {
    // Keys are unique, so an equal size combined with the containment check below rules out extra
    // keys for members who are not listed.
    if (this.size != members.size) return false
    members.forEach { if (!this.containsKey(it)) return false }
    // Sums the stored values and rounds the total to two decimals, as for totalAssigned.
    if (this.values.sum().round() != amount) return false
    return true
}
