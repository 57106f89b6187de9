/*
 * Shows one group in two states. The loaded state has a header image, a tab row and a two-page
 * pager of events and expenses. The loading state shows a loader driven by isLoading and adds an
 * error animation with text when an error is present. Every user action leaves through a callback.
 * The screen itself keeps only UI state: the selected tab, the pager position and whether the
 * delete confirmation is open. The tab and the pager are synced both ways: tapping a tab sets the
 * tab and animates the pager, and an effect keyed on the current page updates the tab after a
 * swipe.
 */
package com.miterex.app.tribeplanner.presentation.feature.groups.detail

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.CheckCircleOutline
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.miterex.app.tribeplanner.presentation.R
import com.miterex.app.tribeplanner.presentation.common.components.dialog.CriticalConfirmationDialog
import com.miterex.app.tribeplanner.presentation.common.components.dialog.FeedbackDialog
import com.miterex.app.tribeplanner.presentation.common.components.error.ErrorDialog
import com.miterex.app.tribeplanner.presentation.common.components.image.RoundAsyncImage
import com.miterex.app.tribeplanner.presentation.common.components.loader.Loader
import com.miterex.app.tribeplanner.presentation.common.theme.TribePlannerTheme
import com.miterex.app.tribeplanner.presentation.feature.groups.detail.components.GroupDetailContextMenu
import com.miterex.app.tribeplanner.presentation.feature.groups.detail.components.GroupDetailTabs
import com.miterex.app.tribeplanner.presentation.feature.groups.detail.model.GroupDetailTab
import com.miterex.app.tribeplanner.presentation.feature.groups.detail.model.GroupDetailUiModel
import kotlinx.coroutines.launch

/**
 * Stacks the scaffold, the error dialog, the delete confirmation, the deleted dialog and the
 * loader inside one Box. Later children draw over earlier ones, so the loader ends up on top of
 * everything while isLoading is true.
 */
@Composable
internal fun GroupDetailScreen(
    uiState: GroupDetailUiState.Idle,
    onBack: () -> Unit,
    onDismissError: () -> Unit,
    onOpenExpense: (String) -> Unit,
    onCreateExpenseClick: () -> Unit,
    onOpenEvent: (String) -> Unit,
    onCreateEventClick: () -> Unit,
    onEditGroup: (GroupDetailUiModel) -> Unit,
    onDeleteGroup: () -> Unit,
    onCloseDeletedDialog: () -> Unit,
) {

    // The page count must match GroupDetailTab, because page indices 0 and 1 are read as
    // GroupDetailTab ordinals here and in onTabSelected, so the tab order and the page order have to
    // agree.
    val pagerState = rememberPagerState { 2 }
    // Needed because animateScrollToPage is a suspend function, and the tab click callback is not
    // a coroutine.
    val coroutineScope = rememberCoroutineScope()

    // The effect below overwrites this value on first composition from the pager's current page,
    // so in practice the starting tab follows the pager's starting page.
    var tabSelected by remember {
        mutableStateOf(GroupDetailTab.Events)
    }

    // Reruns whenever the current page changes, including after swipes, and maps the page index to
    // the enum entry at that ordinal. If the pager had more pages than GroupDetailTab has entries,
    // the index lookup would throw.
    LaunchedEffect(pagerState.currentPage) {
        tabSelected = GroupDetailTab.entries[pagerState.currentPage]
    }

    // This flag is local UI state, unlike the deleted dialog, which is driven by uiState. Because
    // it is held with remember and not rememberSaveable, an open confirmation is lost if the
    // composition is recreated, for example on a configuration change.
    var isDeleteGroupConfirmationVisible by remember {
        mutableStateOf(false)
    }

    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // The Scaffold supplies paddings for the top bar, and the content Column applies them so
        // the header image starts below the bar.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                TopAppBar(
                    title = { GroupDetailTitle(uiState = uiState) },
                    modifier = Modifier.shadow(
                        elevation = 4.dp,
                        ambientColor = TribePlannerTheme.colorScheme.onSurface,
                        spotColor = TribePlannerTheme.colorScheme.onSurface
                    ),
                    navigationIcon = { GroupDetailNavigationIcon(onBack) },
                    actions = {
                        GroupDetailActions(
                            uiState = uiState,
                            onEditGroup = onEditGroup,
                            isDeleteGroupConfirmationVisible = { isDeleteGroupConfirmationVisible = it }
                        )
                    }
                )
            },
            content = { paddings ->
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(paddings),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {

                    Spacer(modifier = Modifier.height(16.dp))

                    // The group drawable is passed as the fallback for when the image at imageUrl
                    // cannot be shown.
                    RoundAsyncImage(
                        model = uiState.detail.imageUrl,
                        modifier = Modifier.size(100.dp),
                        contentScale = ContentScale.Crop,
                        shadowElevation = 4.dp,
                        fallback = painterResource(R.drawable.group)
                    )

                    Spacer(modifier = Modifier.height(16.dp))

                    GroupDetailTabs(
                        selected = tabSelected,
                        onTabSelected = {
                            coroutineScope.launch {
                                // The tab is set before the scroll starts so the tab indicator
                                // moves at once. When the animation lands, the LaunchedEffect
                                // writes the same tab again.
                                tabSelected = it
                                pagerState.animateScrollToPage(it.ordinal)
                            }
                        }
                    )

                    Spacer(modifier = Modifier.height(16.dp))

                    // weight(1f) gives the pager all the height left in the Column below the image
                    // and tabs. Each page index is forwarded to GroupDetailPage, which decides
                    // what to render.
                    HorizontalPager(
                        state = pagerState,
                        modifier = Modifier.weight(1f)
                    ) { page ->
                        GroupDetailPage(
                            uiState = uiState,
                            currentPage = page,
                            onOpenEvent = onOpenEvent,
                            onCreateEventClick = onCreateEventClick,
                            onOpenExpense = onOpenExpense,
                            onCreateExpenseClick = onCreateExpenseClick
                        )
                    }
                }
            }
        )

        // ERROR
        ErrorDialog(
            model = uiState.error,
            onDismiss = onDismissError
        )

        // DELETE GROUP CONFIRMATION
        if (isDeleteGroupConfirmationVisible) {
            // The description is assembled line by line. For an empty group it holds only the
            // initial text and the "cannot be undone" text. For a group with 3 events and no
            // expenses it holds the initial text, a blank line, the "group has" header, the events
            // plural for 3, a blank line, the end text and the "cannot be undone" text.
            CriticalConfirmationDialog(
                title = stringResource(R.string.group_delete_advise_title),
                description = buildString {
                    appendLine(
                        stringResource(
                            R.string.group_delete_advise_initial_text,
                            uiState.detail.name
                        )
                    )

                    // The header and the closing text that frame the counts are added only when at
                    // least one count will be listed. The same condition is repeated below for
                    // that reason.
                    if (uiState.detail.expenses.isNotEmpty() || uiState.detail.events.isNotEmpty()) {
                        appendLine()
                        appendLine(stringResource(R.string.group_delete_advise_group_has))
                    }

                    if (uiState.detail.events.isNotEmpty()) {
                        // The size is passed twice: the first value picks the plural form, and the
                        // second fills the number placeholder in that form.
                        appendLine(
                            pluralStringResource(
                                R.plurals.groups_delete_advise_events_count,
                                uiState.detail.events.size,
                                uiState.detail.events.size
                            )
                        )
                    }

                    if (uiState.detail.expenses.isNotEmpty()) {
                        appendLine(
                            pluralStringResource(
                                R.plurals.groups_delete_advise_expenses_count,
                                uiState.detail.expenses.size,
                                uiState.detail.expenses.size
                            )
                        )
                    }

                    if (uiState.detail.expenses.isNotEmpty() || uiState.detail.events.isNotEmpty()) {
                        appendLine()
                        appendLine(stringResource(R.string.group_delete_advise_end_text))
                    }

                    // Appended in every case, whatever the counts are.
                    appendLine(stringResource(R.string.group_delete_advise_action_undone))
                },
                onDismiss = {
                    isDeleteGroupConfirmationVisible = false
                },
                onConfirm = {
                    isDeleteGroupConfirmationVisible = false
                    onDeleteGroup.invoke()
                }
            )
        }

        // DELETED DIALOG
        if (uiState.isDeletedDialogVisible) {
            // Visibility and dismissal belong to the caller through uiState.isDeletedDialogVisible
            // and onCloseDeletedDialog. This screen never hides this dialog by itself.
            FeedbackDialog(
                icon = Icons.Rounded.CheckCircleOutline,
                title = stringResource(id = R.string.group_deleted_title),
                description = stringResource(id = R.string.group_deleted_text),
                buttonText = stringResource(id = R.string.okay),
                onDismiss = onCloseDeletedDialog
            )
        }

        // LOADER
        Loader(visible = uiState.isLoading)
    }
}

/**
 * Used before a detail exists, so the top bar has only a generic title and a back button, with no
 * edit or delete actions.
 */
@Composable
internal fun GroupDetailLoadingScreen(
    uiState: GroupDetailUiState.Loading,
    onBack: () -> Unit,
) {

    Box(
        modifier = Modifier.fillMaxSize(),
    ) {
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                TopAppBar(
                    title = { GroupDetailLoadingTitle(uiState = uiState) },
                    modifier = Modifier.shadow(
                        elevation = 4.dp,
                        ambientColor = TribePlannerTheme.colorScheme.onSurface,
                        spotColor = TribePlannerTheme.colorScheme.onSurface
                    ),
                    navigationIcon = { GroupDetailLoadingNavigationIcon(onBack) },
                )
            },
            content = { paddings ->
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(paddings)
                        .padding(24.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The error content is shown only when error is non-null. The loader below is
                    // controlled separately by isLoading, so both can appear at the same time.
                    if (uiState.error != null) {
                        // ERROR ANIMATION
                        val lottieComposition by rememberLottieComposition(
                            spec = LottieCompositionSpec.RawRes(R.raw.anim_error)
                        )

                        // IterateForever keeps the error animation looping for as long as this
                        // branch stays composed.
                        val lottieProgress by animateLottieCompositionAsState(
                            composition = lottieComposition,
                            iterations = LottieConstants.IterateForever
                        )

                        LottieAnimation(
                            composition = lottieComposition,
                            progress = { lottieProgress },
                            modifier = Modifier.size(150.dp)
                        )

                        Spacer(modifier = Modifier.height(24.dp))

                        Text(
                            text = stringResource(id = R.string.unexpected_error),
                            color = TribePlannerTheme.colorScheme.onSurface,
                            style = TribePlannerTheme.typography.main.headlineMedium
                        )

                        Spacer(modifier = Modifier.height(24.dp))

                        Text(
                            text = stringResource(id = R.string.group_unexpected_error_text),
                            color = TribePlannerTheme.colorScheme.onSurface,
                            style = TribePlannerTheme.typography.main.titleMedium
                        )
                    }
                }
            }
        )

        // Given a transparent background here, whereas the idle screen's Loader keeps its default
        // background.
        Loader(visible = uiState.isLoading, backgroundColor = Color.Transparent)

    }
}

@Composable
private fun GroupDetailTitle(uiState: GroupDetailUiState.Idle) {
    // Shows the loaded group's name as the bar title.
    Text(text = uiState.detail.name)
}

@Composable
private fun GroupDetailNavigationIcon(onBack: () -> Unit) {
    IconButton(onClick = onBack, content = localizedBackIcon)
}

// Edit hands over the loaded detail; delete only opens the confirmation dialog.
@Composable
private fun GroupDetailActions(
    uiState: GroupDetailUiState.Idle,
    onEditGroup: (GroupDetailUiModel) -> Unit,
    isDeleteGroupConfirmationVisible: (Boolean) -> Unit,
) {
    // isDeletable() decides whether delete is offered at all. onEdit passes the detail captured in
    // the current composition.
    GroupDetailContextMenu(
        isDeletable = uiState.detail.isDeletable(),
        onEdit = { onEditGroup(uiState.detail) },
        onDelete = { isDeleteGroupConfirmationVisible(true) },
    )
}

// The group name is not known yet, so the loading bar shows the generic title.
@Composable
private fun GroupDetailLoadingTitle(uiState: GroupDetailUiState.Loading) {
    Text(text = stringResource(R.string.group_detail))
}

@Composable
private fun GroupDetailLoadingNavigationIcon(onBack: () -> Unit) {
    IconButton(onClick = onBack, content = backIcon)
}
