/*
 * Tries an automatic sign-in as soon as the view model is created. It reads stored credentials
 * and, if there are any, signs in, updates the device token and emits NavToHome. Every change goes
 * through viewModelState, which is mapped into LandingUiState for the view. Sign-in errors are
 * mapped by errorUiMapper and stay shown until onDismissError clears them.
 */
package com.miterex.app.tribeplanner.presentation.feature.authentication.landing

import com.miterex.app.tribeplanner.domain.feature.authentication.model.Credentials
import com.miterex.app.tribeplanner.domain.feature.authentication.usecase.GetStoredCredentialsUseCase
import com.miterex.app.tribeplanner.domain.feature.authentication.usecase.SignInUseCase
import com.miterex.app.tribeplanner.domain.feature.profile.usecase.UpdateDeviceTokenUseCase
import com.miterex.app.tribeplanner.presentation.common.error.ErrorUiMapper
import com.miterex.app.tribeplanner.presentation.common.error.ErrorUiModel
import com.miterex.app.tribeplanner.presentation.common.viewmodel.BaseViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

/** Landing screen's view model. */
class LandingViewModel @Inject constructor(
    private val errorUiMapper: ErrorUiMapper,
    private val getStoredCredentialsUseCase: GetStoredCredentialsUseCase,
    private val signInUseCase: SignInUseCase,
    private val updateDeviceTokenUseCase: UpdateDeviceTokenUseCase,
) : BaseViewModel() {

    /** Contains the active state of the view model */
    private val viewModelState = MutableStateFlow(ViewModelState())

    /** Stable UI state, containing only data for the view to handle */
    val uiState: StateFlow<LandingUiState> = viewModelState
        .map { it.toUiState() }
        .eagerly(viewModelState.value.toUiState())

    /** One time side effects from VM to View */
    private val _uiSideEffect = MutableStateFlow<LandingSideEffect?>(null)
    /**
     * As a StateFlow it replays the latest effect to new collectors, and it stays NavToHome once
     * set because no method here resets it to null.
     */
    val uiSideEffect: StateFlow<LandingSideEffect?> = _uiSideEffect
        .eagerly(null)

    /**
     * Running from init starts the attempt before the view collects any state.
     */
    init {
        tryAutoLogin()
    }

    private fun tryAutoLogin() {
        launch {
            // Loading is set first so the view shows progress instead of the login buttons while
            // credentials are looked up.
            viewModelState.update { it.copy(isLoading = true) }

            getStoredCredentialsUseCase()
                .onSuccess { credentials ->
                    credentials?.let {
                        // doSignIn starts its own coroutine, so isLoading stays true until that
                        // sign-in finishes.
                        doSignIn(it)
                    } ?: viewModelState.update { currentState -> currentState.copy(isLoading = false) } // keep loading = false, so we show Login buttons
                }
                .onFailure {
                    // A failed credential lookup shows no error; loading just ends and the login
                    // buttons appear.
                    viewModelState.update { currentState -> currentState.copy(isLoading = false) }
                }
        }
    }

    private fun doSignIn(credentials: Credentials) {
        launch {
            signInUseCase(credentials)
                .onSuccess {
                    // Its return value is ignored, so navigation goes ahead whatever the token
                    // update returns.
                    updateDeviceTokenUseCase()

                    viewModelState.update { currentState -> currentState.copy(isLoading = false) }
                    _uiSideEffect.update { LandingSideEffect.NavToHome }
                }
                .onFailure { throwable ->
                    viewModelState.update { currentState ->
                        currentState.copy(isLoading = false, error = errorUiMapper.map(throwable))
                    }
                }
        }
    }

    /**
     * Clears only the error and leaves isLoading unchanged.
     */
    fun onDismissError() {
        viewModelState.update { currentState ->
            currentState.copy(error = null)
        }
    }

    /** Single source of truth for the view model's state. */
    data class ViewModelState(
        val isLoading: Boolean = false,
        val error: ErrorUiModel? = null,
    ) {
        /**
         * Idle is the only variant, so both fields are copied straight across.
         */
        fun toUiState(): LandingUiState =
            LandingUiState.Idle(isLoading, error)
    }
}
