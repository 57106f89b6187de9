/*
 * Holds the state of a group list screen: a private mutable flow of ViewModelState is mapped
 * through toUiState into the public uiState. Construction starts a fetch. Pin toggling and
 * deletion set isLoading, run their use case inside launch, and on success call getGroups, which
 * reloads the list and clears both loading flags. A failure from any use case stores a mapped
 * error that stays until onDismissError, and the deleted dialog flag stays until
 * onCloseDeletedDialog.
 */
package com.miterex.app.tribeplanner.presentation.feature.groups.list

import com.miterex.app.tribeplanner.domain.feature.groups.model.Group
import com.miterex.app.tribeplanner.domain.feature.groups.usecase.DeleteGroupUseCase
import com.miterex.app.tribeplanner.domain.feature.groups.usecase.GetAllGroupsDetailUseCase
import com.miterex.app.tribeplanner.domain.feature.groups.usecase.UpdateGroupPinStateUseCase
import com.miterex.app.tribeplanner.presentation.common.error.ErrorUiMapper
import com.miterex.app.tribeplanner.presentation.common.error.ErrorUiModel
import com.miterex.app.tribeplanner.presentation.common.viewmodel.BaseViewModel
import com.miterex.app.tribeplanner.presentation.feature.groups.list.mapper.GroupListDetailUiMapper
import com.miterex.app.tribeplanner.presentation.feature.groups.list.model.GroupListDetailUiModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

class GroupListViewModel @Inject constructor(
    private val errorUiMapper: ErrorUiMapper,
    private val getAllGroupsDetailUseCase: GetAllGroupsDetailUseCase,
    private val deleteGroupUseCase: DeleteGroupUseCase,
    private val updateGroupPinStateUseCase: UpdateGroupPinStateUseCase,
    private val groupListDetailUiMapper: GroupListDetailUiMapper,
) : BaseViewModel() {

    /**
     * Every change goes through update, which applies each copy atomically, so coroutines
     * finishing at the same time do not overwrite each other's fields.
     */
    private val viewModelState = MutableStateFlow(ViewModelState())
    /**
     * The seed is computed from the default state before init runs, so it maps to Empty until
     * getGroups sets isLoadingGroups.
     */
    val uiState: StateFlow<GroupListUiState> = viewModelState
        .map { it.toUiState() }
        .eagerly(viewModelState.value.toUiState())

    init {
        // Kotlin runs property initializers and init blocks in declaration order, so
        // viewModelState and uiState already exist when this fetch starts.
        getGroups()
    }

    fun onChangeGroupPinState(group: Group) {
        // The flag is set before launching, so the UI sees it at once; only getGroups or a failure
        // branch clears it.
        viewModelState.update { it.copy(isLoading = true) }
        launch {
            updateGroupPinStateUseCase(group)
                .onSuccess {
                    // isLoading stays true until this refetch finishes, because getGroups clears
                    // it on both success and failure.
                    getGroups()
                }
                .onFailure { error ->
                    viewModelState.update { state ->
                        state.copy(
                            isLoading = false,
                            error = errorUiMapper.map(error)
                        )
                    }
                }
        }
    }

    fun onDeleteGroup(group: Group) {
        viewModelState.update { it.copy(isLoading = true) }
        launch {
            deleteGroupUseCase(group)
                .onSuccess {
                    // The flag is set before the refetch, so deleting the last group gives an
                    // empty list with a pending dialog, and toUiState yields Idle with the dialog
                    // instead of Empty.
                    viewModelState.update { state -> state.copy(isDeletedDialogVisible = true) }
                    getGroups()
                }
                .onFailure { error ->
                    viewModelState.update { state ->
                        state.copy(
                            isLoading = false,
                            error = errorUiMapper.map(error)
                        )
                    }
                }
        }
    }

    fun onDismissError() {
        viewModelState.update { it.copy(error = null) }
    }

    fun onCloseDeletedDialog() {
        viewModelState.update { it.copy(isDeletedDialogVisible = false) }
    }

    data class ViewModelState(
        val isLoadingGroups: Boolean = false,
        val isLoading: Boolean = false,
        val error: ErrorUiModel? = null,
        val groups: List<GroupListDetailUiModel> = emptyList(),
        val isDeletedDialogVisible: Boolean = false,
    ) {

        /**
         * Order matters: any fetch in progress, including a refresh after a pin change or delete,
         * shows InitialLoading over existing groups. An empty list yields Empty, which carries no
         * groups and no dialog flag, unless the deleted dialog is pending, which yields Idle.
         */
        fun toUiState(): GroupListUiState = when {
            isLoadingGroups -> GroupListUiState.InitialLoading

            // After onCloseDeletedDialog with no groups left, this branch no longer matches and
            // the state falls through to Empty.
            groups.isNotEmpty() || isDeletedDialogVisible -> GroupListUiState.Idle(
                isLoading = isLoading,
                error = error,
                groups = groups,
                isDeletedDialogVisible = isDeletedDialogVisible
            )

            else -> GroupListUiState.Empty(
                isLoading = isLoading,
                error = error,
            )
        }
    }

    private fun getGroups() {
        viewModelState.update { it.copy(isLoadingGroups = true) }

        launch {
            getAllGroupsDetailUseCase()
                .onSuccess { groups ->
                    viewModelState.update {
                        // The list is replaced wholesale with freshly mapped models; error is not
                        // touched here, so an earlier error stays until dismissed.
                        it.copy(
                            isLoadingGroups = false,
                            isLoading = false,
                            groups = groups.map { groupDetail ->
                                groupListDetailUiMapper.map(
                                    groupDetail
                                )
                            },
                        )
                    }
                }
                .onFailure { error ->
                    viewModelState.update {
                        // groups is not changed on failure, so any list loaded earlier stays
                        // visible alongside the error.
                        it.copy(
                            isLoadingGroups = false,
                            isLoading = false,
                            error = errorUiMapper.map(error)
                        )
                    }
                }
        }
    }
}
