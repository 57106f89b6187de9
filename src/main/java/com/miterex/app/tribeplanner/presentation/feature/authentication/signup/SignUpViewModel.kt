/*
 * Validates a sign-up form, then registers the credentials and stores a profile, exposing screen
 * state and a navigation side effect. onSignUp first runs isFormValid, which writes every field
 * error into viewModelState. Only when all fields pass does it set loading and call signUpUseCase.
 * On success, storeProfile starts a second coroutine for storeProfileUseCase. A failure in either
 * step clears loading and sets a mapped error. Profile success clears loading and sets NavToHome.
 * uiState maps each ViewModelState to SignUpUiState.Idle.
 */
package com.miterex.app.tribeplanner.presentation.feature.authentication.signup

import androidx.core.util.PatternsCompat
import com.miterex.app.tribeplanner.domain.feature.authentication.model.Credentials
import com.miterex.app.tribeplanner.domain.feature.authentication.usecase.SignUpUseCase
import com.miterex.app.tribeplanner.domain.feature.profile.model.NewProfileRequest
import com.miterex.app.tribeplanner.domain.feature.profile.usecase.StoreProfileUseCase
import com.miterex.app.tribeplanner.presentation.common.error.ErrorUiMapper
import com.miterex.app.tribeplanner.presentation.common.error.ErrorUiModel
import com.miterex.app.tribeplanner.presentation.common.viewmodel.BaseViewModel
import com.miterex.app.tribeplanner.presentation.feature.authentication.signup.model.SignUpFormData
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

/**
 * Accepts 3 to 20 letters, digits or spaces, so "Ann 2" passes and "Al" fails on length.
 */
private val UsernameRegex = "^[a-zA-Z\\d ]{3,20}$".toRegex()
/**
 * Accepts an optional leading plus and then 9 to 15 digits. "+34600123456" has 11 digits and
 * passes, while spaces or dashes fail.
 */
private val PhoneRegex = "^\\+?\\d{9,15}$".toRegex()
/**
 * The lookaheads require a lowercase letter, an uppercase letter and a digit anywhere, and the
 * whole string must be at least 8 characters. "Passw0rd" passes, and "password1" fails for lacking
 * an uppercase letter.
 */
private val PasswordRegex = "^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d).{8,}$".toRegex()

class SignUpViewModel @Inject constructor(
    private val errorUiMapper: ErrorUiMapper,
    private val signUpUseCase: SignUpUseCase,
    private val storeProfileUseCase: StoreProfileUseCase,
) : BaseViewModel() {

  // Each field error is null when that field is valid. error holds the mapped failure from either
  // use case until onDismissError clears it.
  data class ViewModelState(
      val isLoading: Boolean = false,
      val error: ErrorUiModel? = null,
      val usernameError: SignUpFormError.Username? = null,
      val emailError: SignUpFormError.Email? = null,
      val phoneError: SignUpFormError.Phone? = null,
      val passwordError: SignUpFormError.Password? = null,
      val passwordConfirmError: SignUpFormError.Password? = null,
  ) {
    fun toUiState() =
        SignUpUiState.Idle(
            isLoading,
            error,
            usernameError,
            emailError,
            phoneError,
            passwordError,
            passwordConfirmError,
        )
  }

  private val viewModelState = MutableStateFlow(ViewModelState())

  // Seeded with the current state's mapping so collectors have a value before the map emits.
  val uiState: StateFlow<SignUpUiState> =
      viewModelState
          .map { it.toUiState() }
          .eagerly(
              viewModelState.value.toUiState(),
          )

  // Holds the latest side effect. Nothing in this class resets it to null, so NavToHome stays set
  // once emitted.
  private val _uiSideEffect = MutableStateFlow<SignUpSideEffect?>(null)
  val uiSideEffect = _uiSideEffect.eagerly(null)

  fun onSignUp(form: SignUpFormData) {
    if (isFormValid(form)) {
      // Loading is set before launch so the UI reflects it at once. An invalid form skips this and
      // only updates the field errors.
      viewModelState.update { it.copy(isLoading = true) }
      launch {
        val credentials = Credentials(email = form.email, password = form.password)

        signUpUseCase(credentials)
            .onSuccess {
              // isLoading stays true across both calls. storeProfile clears it when the profile
              // request finishes.
              storeProfile(
                  NewProfileRequest(
                      username = form.username,
                      email = form.email,
                      phone = form.phone,
                  ),
              )
            }
            .onFailure { error ->
              viewModelState.update { it.copy(isLoading = false, error = errorUiMapper.map(error)) }
            }
      }
    }
  }

  fun onDismissError() {
    viewModelState.update { it.copy(error = null) }
  }

  // ------------------------------------------------------------------------------------------------------------------
  // Internal functions.
  private fun storeProfile(request: NewProfileRequest) {
    launch {
      storeProfileUseCase(request)
          .onSuccess {
            viewModelState.update { it.copy(isLoading = false) }
            _uiSideEffect.update { SignUpSideEffect.NavToHome }
          }
          .onFailure { error ->
            viewModelState.update { it.copy(isLoading = false, error = errorUiMapper.map(error)) }
          }
    }
  }

  // Every field is checked even after an earlier one fails, so all errors show at once. Blank
  // checks come first, so empty input reports Empty rather than a format error.
  private fun isFormValid(form: SignUpFormData): Boolean {
    val usernameError =
        when {
          form.username.isBlank() -> SignUpFormError.Empty
          !form.username.matches(UsernameRegex) -> SignUpFormError.InvalidUsername
          else -> null
        }

    val emailError =
        when {
          form.email.isBlank() -> SignUpFormError.Empty
          !form.email.matches(PatternsCompat.EMAIL_ADDRESS.toRegex()) ->
              SignUpFormError.InvalidEmail
          else -> null
        }

    val phoneError =
        when {
          form.phone.isBlank() -> SignUpFormError.Empty
          !form.phone.matches(PhoneRegex) -> SignUpFormError.InvalidPhone
          else -> null
        }

    val passwordError =
        when {
          form.password.isBlank() -> SignUpFormError.Empty
          !form.password.matches(PasswordRegex) -> SignUpFormError.WeakPassword
          else -> null
        }

    val passwordConfirmError =
        when {
          // Exact comparison only. A blank confirm with a blank password gives no confirm error,
          // since the password itself gets Empty.
          form.passwordConfirm != form.password -> SignUpFormError.PasswordsNotMatch
          else -> null
        }

    // Writes all five field errors together, clearing those that now pass.
    viewModelState.update { state ->
      state.copy(
          usernameError = usernameError,
          emailError = emailError,
          phoneError = phoneError,
          passwordError = passwordError,
          passwordConfirmError = passwordConfirmError,
      )
    }

    return usernameError == null &&
        emailError == null &&
        phoneError == null &&
        passwordError == null &&
        passwordConfirmError == null
  }
}
