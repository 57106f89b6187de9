/*
 * Validates sign-in input, runs the sign-in use case and exposes the outcome to the screen. All
 * mutable state lives in one private ViewModelState flow, which is mapped to SignInUiState for the
 * view. Navigation is signalled separately through a nullable side-effect flow. onSignIn validates
 * first, writing field errors into the state, and starts the request only when both fields pass. A
 * failed request stores a mapped error until onDismissError clears it.
 */
package com.miterex.app.tribeplanner.presentation.feature.authentication.signin

import androidx.core.util.PatternsCompat
import com.miterex.app.tribeplanner.domain.feature.authentication.model.Credentials
import com.miterex.app.tribeplanner.domain.feature.authentication.usecase.SignInUseCase
import com.miterex.app.tribeplanner.domain.feature.profile.usecase.UpdateDeviceTokenUseCase
import com.miterex.app.tribeplanner.presentation.common.error.ErrorUiMapper
import com.miterex.app.tribeplanner.presentation.common.error.ErrorUiModel
import com.miterex.app.tribeplanner.presentation.common.viewmodel.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

/**
 * Requires at least one lowercase letter, one uppercase letter and one digit, with eight or more
 * characters overall: "Abcdefg1" passes, while "abcdefg1" fails because it has no uppercase
 * letter.
 */
private val PasswordRegex = "^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d).{8,}$".toRegex()

@HiltViewModel
class SignInViewModel @Inject constructor(
    private val errorUiMapper: ErrorUiMapper,
    private val signInUseCase: SignInUseCase,
    private val updateDeviceTokenUseCase: UpdateDeviceTokenUseCase,
) : BaseViewModel() {

    private val viewModelState = MutableStateFlow(ViewModelState())

    // The current state, converted to Idle, is passed in as the starting value.
    private val uiState: StateFlow<SignInUiState> =
        viewModelState
            .map(ViewModelState::toUiState)
            .eagerly(viewModelState.value.toUiState())

    fun getUiState() = uiState

    // Stays null until a successful sign-in sets NavToHome.
    private val _uiSideEffect: MutableStateFlow<SignInSideEffect?> = MutableStateFlow(null)
    private val uiSideEffect: StateFlow<SignInSideEffect?> =
        _uiSideEffect
            .eagerly(null)

    fun getUiSideEffect() = uiSideEffect

    fun onSignIn(email: String, password: String) {
        if (isFormValid(email, password)) {
            launch {
                viewModelState.update {
                    it.copy(isLoading = true)
                }

                val credentials = Credentials(email, password)
                // On success the device token is updated before loading ends and navigation is
                // requested; on failure the exception is mapped to a UI error and shown instead.
                signInUseCase(credentials)
                    .onSuccess {
                        updateDeviceTokenUseCase()

                        viewModelState.update {
                            it.copy(isLoading = false)
                        }

                        _uiSideEffect.update {
                            SignInSideEffect.NavToHome
                        }
                    }
                    .onFailure { exception ->
                        viewModelState.update {
                            it.copy(
                                isLoading = false,
                                error = errorUiMapper.map(exception),
                            )
                        }
                    }
            }
        }
    }

    // Both fields are checked before the single state update, so one pass shows every field error
    // at once and clears errors fixed since the last attempt.
    private fun isFormValid(email: String, password: String): Boolean {
        var emailError: SignInFormError.Email? = null
        var passwordError: SignInFormError.Password? = null

        if (email.isBlank()) {
            // A blank value reports Empty, which both field error types accept, and skips the
            // format check.
            emailError = SignInFormError.Empty

        } else if (!PatternsCompat.EMAIL_ADDRESS.toRegex().matches(email)) {
            emailError = SignInFormError.InvalidEmail
        }

        if (password.isBlank()) {
            passwordError = SignInFormError.Empty

        } else if (!password.matches(PasswordRegex)) {
            passwordError = SignInFormError.WeakPassword
        }

        viewModelState.update {
            it.copy(
                emailError = emailError,
                passwordError = passwordError,
            )
        }

        return (emailError == null && passwordError == null)
    }

    fun onDismissError() {
        viewModelState.update {
            it.copy(error = null)
        }
    }

    data class ViewModelState(
        val isLoading: Boolean = false,
        val error: ErrorUiModel? = null,
        val emailError: SignInFormError.Email? = null,
        val passwordError: SignInFormError.Password? = null,
    ) {
        fun toUiState() = SignInUiState.Idle(
            isLoading = isLoading,
            error = error,
            emailError = emailError,
            passwordError = passwordError,
        )
    }
}
