/*
 * Loads one group's details for a screen and lets the user delete that group. The group id comes
 * from the saved navigation state, and construction immediately starts the load. A successful load
 * keeps the domain detail and publishes a UI-model copy into a private ViewModelState. Every
 * action changes that state through copy, and uiState derives a Loading or Idle screen state from
 * it. A successful delete shows a dialog, and closing that dialog emits the NavToGroupList side
 * effect.
 */
package com.miterex.app.tribeplanner.presentation.feature.groups.detail

import androidx.lifecycle.SavedStateHandle
import com.miterex.app.tribeplanner.domain.feature.groups.model.GroupDetail
import com.miterex.app.tribeplanner.domain.feature.groups.usecase.DeleteGroupUseCase
import com.miterex.app.tribeplanner.domain.feature.groups.usecase.GetGroupDetailsUseCase
import com.miterex.app.tribeplanner.presentation.common.error.ErrorUiMapper
import com.miterex.app.tribeplanner.presentation.common.error.ErrorUiModel
import com.miterex.app.tribeplanner.presentation.common.viewmodel.BaseViewModel
import com.miterex.app.tribeplanner.presentation.feature.groups.detail.mapper.GroupDetailUiMapper
import com.miterex.app.tribeplanner.presentation.feature.groups.detail.model.GroupDetailUiModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

class GroupDetailViewModel @Inject constructor(
  savedStateHandle: SavedStateHandle,
  private val errorUiMapper: ErrorUiMapper,
  private val getGroupDetailsUseCase: GetGroupDetailsUseCase,
  private val deleteGroupUseCase: DeleteGroupUseCase,
  private val groupDetailUiMapper: GroupDetailUiMapper,
) : BaseViewModel() {

  /**
   * Kept as the domain model because deletion needs it; it stays null until a load succeeds, so
   * onDeleteGroup does nothing before then.
   */
  private var groupDetail: GroupDetail? = null
  /**
   * checkNotNull throws at construction if the "groupId" argument is absent.
   */
  private val groupId: String = checkNotNull(savedStateHandle.get<String>("groupId"))

  data class ViewModelState(
    val isLoading: Boolean = false,
    val error: ErrorUiModel? = null,
    val detail: GroupDetailUiModel? = null,
    val isDeletedDialogVisible: Boolean = false,
  ) {
    // Without a detail the screen stays Loading even after a failed fetch, so the error is shown
    // alongside Loading, and the dialog flag only reaches Idle.
    fun toUiState(): GroupDetailUiState = if (detail == null) {
      GroupDetailUiState.Loading(isLoading, error)
    } else {
      GroupDetailUiState.Idle(isLoading, error, detail, isDeletedDialogVisible)
    }
  }

  private val viewModelState = MutableStateFlow(ViewModelState())
  val uiState = viewModelState
    .map(ViewModelState::toUiState)
    .eagerly(viewModelState.value.toUiState())

  private val _uiSideEffect = MutableStateFlow<GroupDetailUiSideEffect?>(null)
  val uiSideEffect = _uiSideEffect.eagerly(null)

  init {
    fetchGroupDetail()
  }

  private fun fetchGroupDetail() {
    viewModelState.update {
      it.copy(isLoading = true)
    }
    launch {
      getGroupDetailsUseCase(groupId)
        .onSuccess { detail ->
          groupDetail = detail
          viewModelState.update {
            it.copy(isLoading = false, detail = groupDetailUiMapper.map(detail))
          }
        }
        .onFailure { error ->
          viewModelState.update { it.copy(isLoading = false, error = errorUiMapper.map(error)) }
        }
    }
  }

  fun onDeleteGroup() {
    groupDetail?.let {
      // An earlier error is not cleared here; it remains until onDismissError.
      viewModelState.update { it.copy(isLoading = true) }
      launch {
        deleteGroupUseCase(it.simplify())
          .onSuccess {
            viewModelState.update { it.copy(isLoading = false, isDeletedDialogVisible = true) }
          }
          .onFailure { exception ->
            viewModelState.update {
              it.copy(isLoading = false, error = errorUiMapper.map(exception))
            }
          }
      }
    }
  }

  fun onDismissError() {
    viewModelState.update { it.copy(error = null) }
  }

  /**
   * Navigation waits for the user to close the success dialog rather than following the delete
   * directly.
   */
  fun onCloseDeletedDialog() {
    viewModelState.update { it.copy(isDeletedDialogVisible = false) }
    _uiSideEffect.update { GroupDetailUiSideEffect.NavToGroupList }
  }
}
