/*
 * Holds the profile screen's state and runs its actions: fetching the profile, logging out, and
 * updating the profile after validating the form. Every action writes to one private
 * ViewModelState flow, and uiState is that flow mapped through toUiState, so the screen only sees
 * the derived ProfileUiState. A successful logout is reported separately through uiSideEffect as
 * NavToAuth. A successful update clears the profile and fetches it again, so the screen falls back
 * to Loading until fresh data arrives.
 */
package com.miterex.app.tribeplanner.presentation.feature.profile

import androidx.core.util.PatternsCompat

import com.miterex.app.tribeplanner.domain.feature.authentication.usecase.LogoutUseCase
import com.miterex.app.tribeplanner.domain.feature.profile.model.Profile
import com.miterex.app.tribeplanner.domain.feature.profile.model.UpdateProfileRequest
import com.miterex.app.tribeplanner.domain.feature.profile.usecase.FetchProfileUseCase
import com.miterex.app.tribeplanner.domain.feature.profile.usecase.UpdateProfileUseCase
import com.miterex.app.tribeplanner.presentation.common.error.ErrorUiMapper
import com.miterex.app.tribeplanner.presentation.common.error.ErrorUiModel
import com.miterex.app.tribeplanner.presentation.common.viewmodel.BaseViewModel
import com.miterex.app.tribeplanner.presentation.feature.profile.model.ProfileFormData

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

// 3 to 20 letters, digits or spaces
private val UsernameRegex = "^[a-zA-Z\\d ]{3,20}$".toRegex()

class ProfileViewModel @Inject constructor(
    private val errorUiMapper: ErrorUiMapper,
    private val fetchProfileUseCase: FetchProfileUseCase,
    private val logoutUseCase: LogoutUseCase,
    private val updateProfileUseCase: UpdateProfileUseCase,
) : BaseViewModel() {

    // Each action changes this with update, which applies the copy atomically to the latest value.
    private val viewModelState = MutableStateFlow(ViewModelState())

    // The initial value is the mapped default state, which is Loading because no profile is set
    // yet.
    val uiState: StateFlow<ProfileUiState> = viewModelState
        .map { it.toUiState() }
        .eagerly(viewModelState.value.toUiState())

    // Null until logout succeeds, and no shown code resets it afterwards.
    private val _uiSideEffect = MutableStateFlow<ProfileUiSideEffect?>(null)

    val uiSideEffect: StateFlow<ProfileUiSideEffect?> = _uiSideEffect.eagerly(null)

    init {
        fetchProfile()
    }

    // Sets isLoadingProfile before launching, so toUiState can tell a failed fetch from other
    // errors. Success clears both isLoadingProfile and isLoading, which also ends the busy flag
    // that onUpdateProfile set.
    private fun fetchProfile() {
        viewModelState.update { it.copy(isLoadingProfile = true) }
        launch {
            fetchProfileUseCase()
                .onSuccess { profile ->
                    viewModelState.update {
                        it.copy(
                            isLoadingProfile = false,
                            isLoading = false,
                            profile = profile,
                        )
                    }
                }
                .onFailure { error ->
                    // isLoadingProfile stays set, so toUiState maps this error to LoadingError.
                    viewModelState.update {
                        it.copy(
                            isLoading = false,
                            error = errorUiMapper.map(error),
                        )
                    }
                }
        }
    }

    // isLoading stays true for the whole call. On failure the loaded profile remains, so the state
    // maps to Idle carrying the error.
    fun onLogout() {
        viewModelState.update { it.copy(isLoading = true) }
        launch {
            logoutUseCase()
                .onSuccess {
                    viewModelState.update { it.copy(isLoading = false) }
                    _uiSideEffect.value = ProfileUiSideEffect.NavToAuth
                }
                .onFailure { error ->
                    viewModelState.update {
                        it.copy(
                            isLoading = false,
                            error = errorUiMapper.map(error),
                        )
                    }
                }
        }
    }

    // Validation runs first and stores field errors even when it fails. Only a valid form sets
    // isLoading and sends a request built from the profile and the form values.
    fun onUpdateProfile(profile: Profile, form: ProfileFormData) {
        if (!isFormValid(form)) return

        viewModelState.update { it.copy(isLoading = true) }
        launch {
            val request = UpdateProfileRequest(
                profile,
                form.imageUri,
                form.username,
                form.email,
                form.currentPassword,
                form.newPassword,
                form.isArchivedVisible,
            )
            updateProfileUseCase(request)
                .onSuccess {
                    // Dropping the profile shows the loading state until it is fetched again
                    viewModelState.update { it.copy(profile = null) }
                    // fetchProfile sets isLoadingProfile, so a failed refetch shows LoadingError.
                    // A successful refetch clears the isLoading flag still set from this update.
                    fetchProfile()
                }
                .onFailure { error ->
                    viewModelState.update {
                        it.copy(
                            isLoading = false,
                            error = errorUiMapper.map(error),
                        )
                    }
                }
        }
    }

    fun onDismissError() {
        viewModelState.update { it.copy(error = null) }
    }

    // Blankness is checked before the pattern, so whitespace-only input reports Empty. For
    // example, the username "ab" is shorter than 3 and gives InvalidUsername. Both fields are
    // always checked, so both errors can show at once.
    private fun isFormValid(form: ProfileFormData): Boolean {
        val usernameError: ProfileFormError.Username? = when {
            form.username.isBlank() -> ProfileFormError.Empty
            !form.username.matches(UsernameRegex) -> ProfileFormError.InvalidUsername
            else -> null
        }
        val emailError: ProfileFormError.Email? = when {
            form.email.isBlank() -> ProfileFormError.Empty
            !form.email.matches(PatternsCompat.EMAIL_ADDRESS.toRegex()) -> ProfileFormError.InvalidEmail
            else -> null
        }

        // Writing both results, nulls included, clears errors left from an earlier submission on
        // fields that are now valid.
        viewModelState.update {
            it.copy(usernameError = usernameError, emailError = emailError)
        }
        return listOf(usernameError, emailError).all { it == null }
    }

    data class ViewModelState(
        val isLoadingProfile: Boolean = false,
        val isLoading: Boolean = false,
        val error: ErrorUiModel? = null,
        val profile: Profile? = null,
        val usernameError: ProfileFormError.Username? = null,
        val emailError: ProfileFormError.Email? = null,
    ) {
        /**
         * Defaults map to Loading. isLoadingProfile together with an error maps to LoadingError.
         * Otherwise any profile gives Idle, so a failed logout or update with a loaded profile
         * stays Idle with its error.
         */
        fun toUiState(): ProfileUiState = when {
            isLoadingProfile && error != null -> ProfileUiState.LoadingError
            profile != null -> ProfileUiState.Idle(isLoading, error, profile, usernameError, emailError)
            else -> ProfileUiState.Loading
        }
    }
}
