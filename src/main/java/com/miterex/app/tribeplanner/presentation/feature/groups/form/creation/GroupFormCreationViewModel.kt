/*
 * Drives the group-creation form: it loads device contacts that use the app, validates the group
 * name, submits the new group and signals where to navigate afterwards. All screen state lives in
 * one private ViewModelState, and uiState is that state mapped to an Idle UI state. Navigation is
 * a separate nullable flow. Contacts are normally loaded before the member picker appears, because
 * the bottom sheet is opened only by a successful load. Errors stay in state until onDismissError
 * clears them.
 */
package com.miterex.app.tribeplanner.presentation.feature.groups.form.creation

import android.net.Uri

import androidx.lifecycle.SavedStateHandle

import com.miterex.app.tribeplanner.domain.feature.groups.model.ContactWithApp
import com.miterex.app.tribeplanner.domain.feature.groups.model.NewGroupRequest
import com.miterex.app.tribeplanner.domain.feature.groups.usecase.CreateGroupUseCase
import com.miterex.app.tribeplanner.domain.feature.groups.usecase.GetDeviceContactsWithAppUseCase
import com.miterex.app.tribeplanner.presentation.common.error.ErrorUiMapper
import com.miterex.app.tribeplanner.presentation.common.error.ErrorUiModel
import com.miterex.app.tribeplanner.presentation.common.viewmodel.BaseViewModel
import com.miterex.app.tribeplanner.presentation.feature.groups.form.model.OpenedFrom

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

// Letters, digits and spaces, between 3 and 30 characters.
private val GroupNameRegex = Regex("^[a-zA-Z\\d ]{3,30}$")

@HiltViewModel
class GroupFormCreationViewModel
    @Inject
    constructor(
        private val savedStateHandle: SavedStateHandle,
        private val errorUiMapper: ErrorUiMapper,
        private val getDeviceContactsWithAppUseCase: GetDeviceContactsWithAppUseCase,
        private val createGroupUseCase: CreateGroupUseCase,
    ) : BaseViewModel() {
        // The saved-state "from" key is read lazily, so it is first read only when a group
        // creation succeeds.
        private val formOpenedFrom by lazy {
            OpenedFrom.get(savedStateHandle["from"])
        }

        private val viewModelState = MutableStateFlow(ViewModelState())
        // The initial value passed is the initial state's own mapping, so collectors see a
        // consistent Idle state before any update.
        val uiState: StateFlow<GroupFormCreationUiState> =
            viewModelState
                .map(ViewModelState::toUiState)
                .eagerly(viewModelState.value.toUiState())

        // Starts as null. Only onCreateGroup writes it, and afterwards it keeps the last
        // navigation target.
        private val _uiSideEffect = MutableStateFlow<GroupFormCreationSideEffect?>(null)
        val uiSideEffect: StateFlow<GroupFormCreationSideEffect?> =
            _uiSideEffect
                .eagerly(null)

        fun onLoadContactsWithApp() {
            // Loading is set before the coroutine starts so the UI reacts at once. Both result
            // branches clear it.
            viewModelState.update { it.copy(isLoading = true) }
            launch {
                getDeviceContactsWithAppUseCase
                    .invoke()
                    .onSuccess { contacts ->
                        viewModelState.update {
                            // The bottom sheet opens only after contacts arrive, so a failed load
                            // never shows an empty picker.
                            it.copy(
                                isLoading = false,
                                contacts = contacts,
                                isBottomSheetVisible = true,
                            )
                        }
                    }.onFailure { error ->
                        viewModelState.update {
                            it.copy(
                                isLoading = false,
                                error = errorUiMapper.map(error),
                            )
                        }
                    }
            }
        }

        fun onCreateGroup(
            name: String,
            members: List<ContactWithApp>,
            image: Uri?,
        ) {
            // An invalid name returns without loading or calling the use case. isFormValid has
            // already stored the name error for the UI. Members and image are not checked, so an
            // empty member list is sent as is.
            if (isFormValid(name)) {
                viewModelState.update { it.copy(isLoading = true) }
                launch {
                    val newGroup =
                        NewGroupRequest(
                            name = name,
                            image = image,
                            members = members,
                        )
                    createGroupUseCase
                        .invoke(newGroup)
                        .onSuccess {
                            // Loading is cleared before the navigation effect is emitted.
                            viewModelState.update { it.copy(isLoading = false) }
                            _uiSideEffect.update {
                                // Each origin screen maps to the navigation effect that returns
                                // the user there.
                                when (formOpenedFrom) {
                                    OpenedFrom.Groups -> GroupFormCreationSideEffect.NavToGroups
                                    OpenedFrom.Expenses -> GroupFormCreationSideEffect.NavToExpenses
                                    OpenedFrom.Events -> GroupFormCreationSideEffect.NavToEvents
                                }
                            }
                        }.onFailure { error ->
                            viewModelState.update {
                                it.copy(
                                    isLoading = false,
                                    error = errorUiMapper.map(error),
                                )
                            }
                        }
                }
            }
        }

        // Only hides the sheet. The loaded contacts stay in state.
        fun onResetBottomSheet() {
            viewModelState.update { it.copy(isBottomSheetVisible = false) }
        }

        fun onDismissError() {
            viewModelState.update { it.copy(error = null) }
        }

        // The blank check comes first, so "   " gives Empty even though the regex would reject it
        // too. "ab" is too short and gives Invalid. "Trip 2024" passes and gives null. Writing
        // null on success also clears an earlier error.
        private fun isFormValid(name: String): Boolean {
            val nameError =
                when {
                    name.isBlank() -> GroupFormError.Empty
                    !GroupNameRegex.matches(name) -> GroupFormError.Invalid
                    else -> null
                }
            viewModelState.update {
                it.copy(
                    groupNameError = nameError,
                )
            }
            return nameError == null
        }

        // The full internal state. toUiState always builds the Idle variant from it.
        data class ViewModelState(
            val isLoading: Boolean = false,
            val error: ErrorUiModel? = null,
            val contacts: List<ContactWithApp> = emptyList(),
            val groupNameError: GroupFormError? = null,
            val isBottomSheetVisible: Boolean = false,
        ) {
            fun toUiState() =
                GroupFormCreationUiState.Idle(
                    isLoading,
                    error,
                    contacts,
                    groupNameError,
                    isBottomSheetVisible,
                )
        }
    }
