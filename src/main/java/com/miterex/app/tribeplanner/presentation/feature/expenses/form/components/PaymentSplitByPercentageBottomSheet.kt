/*
 * Lets the user split an expense amount among group members by percentage, in a modal bottom sheet
 * with one slider and one numeric text field per member. Each member gets a SliderState holding a
 * fraction from 0 to 1. Moving a slider updates that member's text field and writes the
 * whole-number percentage into the caller's shared `assignations` map. Typing a number moves the
 * slider. The header and the Accept button read the rounded percentages summed over all sliders,
 * and Accept is enabled only when they total exactly 100. Cancel and dismiss report to the caller
 * whether the map currently holds a complete split.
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
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.SliderState
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.TextField
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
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
import kotlin.math.roundToInt

/**
 * Drives the sheet from `visible`: slider states are rebuilt from `assignations` each time
 * `visible` changes, and the sheet is animated in or out to match. `assignations` is both read and
 * written here, so the caller's map always holds the latest whole-number percentage for each
 * member.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PaymentSplitByPercentageBottomSheet(
    visible: Boolean,
    amount: Double,
    members: List<GroupMember>,
    assignations: SnapshotStateMap<GroupMember, Double>,
    onCancel: (Boolean) -> Unit,
    onAccept: () -> Unit,
) {
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Keyed on `visible`, so reopening the sheet reloads the sliders from whatever `assignations`
    // holds at that moment rather than keeping earlier drags.
    val states = remember(visible) {
        members.associateWith {
            // The map stores percentages and the slider stores fractions, so 25.0 becomes 0.25. A
            // member missing from the map starts at 0.
            SliderState(value = assignations[it]?.let { assigned -> assigned.toFloat() / 100 } ?: 0f)
        }
    }
    // Sums the rounded per-member percentages, not the raw fractions, so the total matches the
    // whole numbers shown in the text fields.
    val percentSum by remember(visible) { derivedStateOf { states.values.sumOf { state -> state.percentValue } } }
    // Above 100 every slider turns to error colours. Below 100 only the header warns.
    val isError by remember(visible) { derivedStateOf { percentSum > 100 } }

    // Start over from zero when the assignations don't cover every member
    if (members.isNotEmpty() && members.all { assignations.containsKey(it) }.not()) {
        assignations.clear()
        members.forEach { member ->
            assignations[member] = 0.0
        }
    }
    // The show and hide calls suspend while the sheet animates, so they run in an effect keyed on
    // `visible`.
    LaunchedEffect(visible) {
        if (visible) {
            sheetState.show()
        } else {
            sheetState.hide()
        }
    }

    // `sheetState.isVisible` keeps the sheet composed after `visible` turns false, so the hide
    // animation can finish before it leaves composition.
    if (visible || sheetState.isVisible) {
        // Dismissing, for example by a swipe or a scrim tap, behaves like Cancel and tells the
        // caller whether the current map is a complete 100% split.
        ModalBottomSheet(
            onDismissRequest = { onCancel(assignations.isValid(members)) },
            sheetState = sheetState,
        ) {
            Column(modifier = Modifier
                .navigationBarsPadding()
                .padding(horizontal = 24.dp)) {
                Header(percentSum)
                LazyColumn {
                    items(members) { member ->
                        MemberPercentageAssignation(
                            sliderState = states.getValue(member),
                            member = member,
                            isError = isError,
                            amount = amount,
                            onChange = {
                                assignations[member] = states.getValue(member).percentValue.toDouble()
                            },
                        )
                    }
                }
                Row(modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                    verticalAlignment = Alignment.CenterVertically) {
                    TextButton(
                        onClick = {
                            onCancel(assignations.isValid(members))
                        },
                        colors = ButtonDefaults.textButtonColors(
                            contentColor = TribePlannerTheme.colorScheme.error,
                        )
                    ) {
                        Text(stringResource(R.string.cancel))
                    }
                    Spacer(modifier = Modifier.width(16.dp))
                    Button(
                        modifier = Modifier.fillMaxWidth(),
                        enabled = percentSum == 100,
                        onClick = onAccept
                    ) {
                        Text(stringResource(R.string.accept))
                    }
                }
            }
        }
    }
}

/**
 * Shows the running total and, when it is not exactly 100, how far off it is, in either direction.
 */
@Composable
private fun Header(percentSum: Int) {
    Column(modifier = Modifier.padding(bottom = 16.dp)) {
        Text(
            text = stringResource(R.string.expense_split_by_percentage_title),
            color = TribePlannerTheme.colorScheme.onSurface,
            style = TribePlannerTheme.typography.main.titleLarge,
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = stringResource(R.string.expense_assigned_percentage, percentSum),
            color = TribePlannerTheme.colorScheme.onSurface.copy(alpha = 0.7f),
            style = TribePlannerTheme.typography.main.labelLarge,
        )
        // With a total of 120 the warning reads the exceeded amount 20. With 70 it reads the
        // remaining amount 30. The warning is hidden at exactly 100.
        AnimatedVisibility(visible = percentSum != 100) {
            Column(modifier = Modifier) {
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = if (percentSum > 100) stringResource(R.string.expense_exceeded_percentage, percentSum - 100)
                    else stringResource(R.string.expense_remaining_percentage, 100 - percentSum),
                    color = TribePlannerTheme.colorScheme.error.copy(alpha = 0.7f),
                    style = TribePlannerTheme.typography.main.labelLarge,
                )
            }
        }
    }
}

/**
 * Keeps one member's slider and text field in step through two effects, one for each direction of
 * change.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun MemberPercentageAssignation(
    sliderState: SliderState,
    member: GroupMember,
    isError: Boolean,
    amount: Double,
    onChange: () -> Unit,
) {
    val amountBySlider = sliderState.amountByValue(amount)
    // Remembered with no key, so after the first composition the text changes only through the
    // effects below and the field's own edits.
    val textState = remember { mutableStateOf(TextFieldValue(sliderState.percentValue.toString())) }

    // Runs whenever the rounded percentage changes and also on first composition, so the map
    // receives each member's starting value as soon as the sheet is shown.
    LaunchedEffect(sliderState.percentValue) {
        textState.value = textState.value.copy(text = sliderState.percentValue.toString())
        onChange()
    }

    // Writes the typed whole number back as a fraction. After a drag this also snaps the slider to
    // that whole percent: 0.374 rounds to 37, the text becomes "37", and the slider is set to
    // 0.37. That still rounds to 37, so the loop stops there.
    LaunchedEffect(textState.value) {
        textState.value.text.toFloatOrNull()?.let { sliderState.value = it / 100 }
    }

    Row(modifier = Modifier
        .fillMaxWidth()
        .padding(vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
        RoundAsyncImage(
            model = member.imageUrl,
            modifier = Modifier.size(45.dp),
            contentScale = ContentScale.Crop,
            fallback = painterResource(
                R.drawable.user
            )
        )
        Spacer(modifier = Modifier.width(16.dp))
        Column {
            Text(
                text = member.username,
                color = TribePlannerTheme.colorScheme.onSurface,
                style = TribePlannerTheme.typography.main.titleSmall,
            )
            // The share is hidden at zero. `format` uses the default locale, so the decimal
            // separator can differ from a dot.
            AnimatedVisibility(visible = amountBySlider > 0) {
                Text(
                    text = "%.2f €".format(amountBySlider),
                    modifier = Modifier.padding(vertical = 4.dp),
                    color = TribePlannerTheme.colorScheme.onSurface.copy(alpha = 0.7f),
                    style = TribePlannerTheme.typography.main.bodyMedium,
                )
            }
        }
        Spacer(modifier = Modifier.width(8.dp))
        // `isError` comes from the sheet's combined total, so every row turns red together once
        // the sum exceeds 100.
        val colors = if (isError) {
            SliderDefaults.colors(
                thumbColor = TribePlannerTheme.colorScheme.error,
                activeTrackColor = TribePlannerTheme.colorScheme.error,
                inactiveTrackColor = TribePlannerTheme.colorScheme.error.copy(alpha = 0.3f),
                activeTickColor = TribePlannerTheme.colorScheme.error,
                inactiveTickColor = TribePlannerTheme.colorScheme.error,
            )
        } else {
            SliderDefaults.colors()
        }
        Slider(
            state = sliderState,
            modifier = Modifier.weight(1f),
            colors = colors
        )
        Spacer(modifier = Modifier.width(8.dp))
        TextField(
            value = textState.value,
            onValueChange = {
                if (it.text.isNotBlank() && it.text.all { c -> c.isDigit() } && it.text.length <= 3) {
                    textState.value = it
                } else {
                    // Clearing the field puts back "0" with the cursor after it, so the field
                    // never becomes empty and the text always parses to a number.
                    if (it.text.isBlank()) {
                        textState.value = TextFieldValue("0", TextRange(1))
                    }
                }
            },
            modifier = Modifier.width(64.dp),
            textStyle = TribePlannerTheme.typography.main.bodyMedium.copy(textAlign = TextAlign.Center),
            visualTransformation = VisualTransformation { text ->
                TransformedText(
                    text = AnnotatedString(text.text + "%"),
                    offsetMapping = object : OffsetMapping {
                        // The "%" is appended after the text, so every original offset maps to the
                        // same transformed offset.
                        override fun originalToTransformed(offset: Int): Int = offset

                        // The trailing "%" has no counterpart in the original text
                        override fun transformedToOriginal(offset: Int): Int = offset.coerceAtMost(text.text.length)
                    }
                )
            },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            shape = RoundedCornerShape(8.dp),
            colors = TextFieldDefaults.colors(
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
            ),
        )
    }
}

/**
 * Gives this member's money share from the rounded percentage. For example, 80.0 at 25% gives 80.0
 * × 25 / 100 = 20.0.
 */
@OptIn(ExperimentalMaterial3Api::class)
private fun SliderState.amountByValue(amount: Double) = amount * percentValue / 100

/**
 * Rounds the slider fraction to a whole percent. For example, 0.374 becomes 37.4 and rounds to 37,
 * while 0.375 becomes 37.5 and rounds up to 38.
 */
@OptIn(ExperimentalMaterial3Api::class)
private val SliderState.percentValue: Int
    get() = (value * 100).roundToInt()

/**
 * A split is complete when the map has exactly one entry for each listed member and its values sum
 * to exactly 100.0. Because the sheet only stores whole-number values, such as 33 + 33 + 34, the
 * sum comes out exact and the equality check holds.
 */
private fun SnapshotStateMap<GroupMember, Double>.isValid(
    members: List<GroupMember>
): Boolean {
    return size == members.size &&
            members.all { containsKey(it) }
                    && values.sum() == 100.0
}
