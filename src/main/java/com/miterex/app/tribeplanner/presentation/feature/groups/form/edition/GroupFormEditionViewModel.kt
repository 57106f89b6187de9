/*
 * Holds the state of the group edit screen. On creation it loads the group's details; after that
 * it validates the name, submits the edit, loads device contacts for the member picker and signals
 * navigation once the edit succeeds. Every action writes into one private ViewModelState flow, and
 * uiState maps each new value through toUiState into the sealed screen state. Validation runs
 * before any edit is submitted, and its result is kept in the state so the form can show it.
 * Errors from any call are mapped to an ErrorUiModel and stay in the state until onDismissError
 * clears them.
 */
package com.miterex.app.tribeplanner.presentation.feature.groups.form.edition

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import com.miterex.app.tribeplanner.domain.feature.groups.model.ContactWithApp
import com.miterex.app.tribeplanner.domain.feature.groups.model.EditGroupRequest
import com.miterex.app.tribeplanner.domain.feature.groups.model.GroupDetail
import com.miterex.app.tribeplanner.domain.feature.groups.usecase.EditGroupUseCase
import com.miterex.app.tribeplanner.domain.feature.groups.usecase.GetDeviceContactsWithAppUseCase
import com.miterex.app.tribeplanner.domain.feature.groups.usecase.GetGroupDetailsUseCase
import com.miterex.app.tribeplanner.presentation.common.error.ErrorUiMapper
import com.miterex.app.tribeplanner.presentation.common.error.ErrorUiModel
import com.miterex.app.tribeplanner.presentation.common.viewmodel.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

/**
 * Names must be 3 to 30 ASCII letters, digits or spaces: "Team 1" matches, "ab" is too short, and
 * "Fútbol" fails on the accented letter.
 */
private val GroupNameRegex = Regex("^[a-zA-Z\\d ]{3,30}$")

class GroupFormEditionViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val errorUiMapper: ErrorUiMapper,
    private val getGroupDetailsUseCase: GetGroupDetailsUseCase,
    private val getDeviceContactsWithAppUseCase: GetDeviceContactsWithAppUseCase,
    private val editGroupUseCase: EditGroupUseCase,
) : BaseViewModel() {

    // Read from the navigation arguments; if the "groupId" key is missing, checkNotNull throws
    // IllegalStateException, so the view model cannot be built without it.
    private val groupId: String = checkNotNull(savedStateHandle.get<String>("groupId"))

    // isLoadingDetails tracks only the first detail fetch, while isLoading covers any request in
    // flight, including edits and contact loads.
    data class ViewModelState(
        val isLoadingDetails: Boolean = false,
        val isLoading: Boolean = false,
        val error: ErrorUiModel? = null,
        val detail: GroupDetail? = null,
        val contacts: List<ContactWithApp> = listOf(),
        val groupNameError: GroupFormError? = null,
        val isBottomSheetVisible: Boolean = false,
    ) {
        // Case order matters: a failed first fetch leaves isLoadingDetails true with an error and
        // gives LoadingError, while an error raised after the detail has loaded falls through to
        // Idle. With the defaults, detail is null and isLoadingDetails is false, so the result is
        // Loading.
        fun toUiState(): GroupFormEditionUiState = when {
            isLoadingDetails && error != null -> GroupFormEditionUiState.LoadingError
            detail != null -> GroupFormEditionUiState.Idle(
                isLoading = isLoading,
                error = error,
                detail = detail,
                contacts = contacts,
                groupNameError = groupNameError,
                isBottomSheetVisible = isBottomSheetVisible,
            )

            else -> GroupFormEditionUiState.Loading
        }
    }

    private val viewModelState = MutableStateFlow(ViewModelState())
    // Seeded with the mapping of the starting state, which is Loading, so collectors have a value
    // before the first update.
    val uiState: StateFlow<GroupFormEditionUiState> = viewModelState
        .map(ViewModelState::toUiState)
        .eagerly(viewModelState.value.toUiState())

    // Keeps the last side effect; it stays null until an edit succeeds.
    private val _uiSideEffect = MutableStateFlow<GroupFormEditionUiSideEffect?>(null)
    val uiSideEffect: StateFlow<GroupFormEditionUiSideEffect?> = _uiSideEffect
        .eagerly(null)

    init {
        fetchGroupDetail()
    }

    // Called once from init; on success both loading flags clear together, and the non-null detail
    // makes toUiState return Idle.
    private fun fetchGroupDetail() {
        // Set before launching so the loading flags are visible before the use case returns.
        viewModelState.update { it.copy(isLoadingDetails = true, isLoading = true) }

        launch {
            getGroupDetailsUseCase(groupId).also { result ->
                result.onSuccess { detail ->
                    viewModelState.update {
                        it.copy(
                            isLoadingDetails = false,
                            isLoading = false,
                            detail = detail,
                        )
                    }
                }
                result.onFailure { error ->
                    // isLoadingDetails stays set, so the failed load shows as LoadingError.
                    viewModelState.update {
                        it.copy(
                            isLoading = false,
                            error = errorUiMapper.map(error)
                        )
                    }
                }
            }
        }
    }

    // Submits the edit only when the name passes validation; an invalid name records its error and
    // returns without setting isLoading or calling the use case.
    fun onEditGroup(
        original: GroupDetail,
        name: String,
        members: List<ContactWithApp>,
        image: Uri?,
    ) {
        when {
            isFormValid(name) -> {
                viewModelState.update { it.copy(isLoading = true) }

                launch {
                    val request = EditGroupRequest(
                        original = original,
                        image = image,
                        name = name,
                        members = members
                    )

                    editGroupUseCase(request).also { result ->
                        result.onSuccess {
                            viewModelState.update { it.copy(isLoading = false) }
                            // Navigates with the id of the group passed in as original, not the id
                            // read from the saved state.
                            _uiSideEffect.update {
                                GroupFormEditionUiSideEffect.NavToGroupDetail(original.id)
                            }
                        }
                        result.onFailure { error ->
                            viewModelState.update {
                                it.copy(
                                    isLoading = false,
                                    error = errorUiMapper.map(error)
                                )
                            }
                        }
                    }
                }
            }

            else -> {}
        }
    }

    // Fetches device contacts for the member picker; only a successful fetch opens the bottom
    // sheet, while a failed one records the error and leaves the sheet's visibility unchanged.
    fun onLoadContactsWithApp() {
        viewModelState.update { it.copy(isLoading = true) }

        launch {
            getDeviceContactsWithAppUseCase().also { result ->
                result.onSuccess { contacts ->
                    viewModelState.update {
                        it.copy(
                            isLoading = false,
                            contacts = contacts,
                            isBottomSheetVisible = true
                        )
                    }
                }
                result.onFailure { error ->
                    viewModelState.update {
                        it.copy(
                            isLoading = false,
                            error = errorUiMapper.map(error)
                        )
                    }
                }
            }
        }
    }

    // Hides the sheet but keeps the loaded contacts in the state.
    fun onResetBottomSheet() {
        viewModelState.update { it.copy(isBottomSheetVisible = false) }
    }

    // Clearing the error after a failed first fetch moves the screen from LoadingError back to
    // Loading, because isLoadingDetails is still true and detail is still null.
    fun onDismissError() {
        viewModelState.update { it.copy(error = null) }
    }

    // Stores the name validation error in the state; the form is valid when there is none
    private fun isFormValid(groupName: String) = when {
        // Blank is checked first, so "   " reports Empty rather than Invalid; "ab" reports
        // Invalid, and "Team 1" gives null, which also clears an earlier error from the state.
        groupName.isBlank() -> GroupFormError.Empty
        !groupName.matches(GroupNameRegex) -> GroupFormError.Invalid
        else -> null
    }.also { errors ->
        viewModelState.update { it.copy(groupNameError = errors) }
    } == null
}
