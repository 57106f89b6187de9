/*
 * Lays out a sign-up form of five stacked inputs (username, email, phone, password and password
 * confirmation) and turns each field's typed validation error into a localized message on that
 * field's TextInputState. The caller owns both the states and the errors. Each error drives its
 * own LaunchedEffect, which maps it to a string resource, or to null, and hands the result to the
 * matching state's error(). The inputs are separated by 16dp spacers and chain through
 * ImeAction.Next, ending with Done on the confirmation field.
 */
package com.miterex.app.tribeplanner.presentation.feature.authentication.signup.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Email
import androidx.compose.material.icons.rounded.Password
import androidx.compose.material.icons.rounded.Person
import androidx.compose.material.icons.rounded.PhoneIphone
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import com.miterex.app.tribeplanner.presentation.R
import com.miterex.app.tribeplanner.presentation.common.components.input.text.PasswordInput
import com.miterex.app.tribeplanner.presentation.common.components.input.text.TextInput
import com.miterex.app.tribeplanner.presentation.common.components.input.text.TextInputState
import com.miterex.app.tribeplanner.presentation.feature.authentication.signup.SignUpFormError

/**
 * Has no state of its own: one state and one nullable error come in per field, and a new error
 * value from the caller is what updates the messages shown.
 */
@Composable
fun SignUpForm(
    usernameState: TextInputState,
    usernameError: SignUpFormError.Username?,
    emailState: TextInputState,
    emailError: SignUpFormError.Email?,
    phoneState: TextInputState,
    phoneError: SignUpFormError.Phone?,
    passwordState: TextInputState,
    passwordError: SignUpFormError.Password?,
    passwordConfirmState: TextInputState,
    passwordConfirmError: SignUpFormError.Password?
) {

    // Captured here because stringResource is a composable and can't be called inside the effect
    // coroutines below, so they use context.getString instead.
    val context = LocalContext.current

    // Keyed on the error, so the effect runs on first composition and again only when the value
    // changes; sending an equal error twice in a row does not re-run it.
    LaunchedEffect(usernameError) {
        // Because this when is used as a value it must be exhaustive, so any new Username error
        // case needs a branch here or the code stops compiling.
        val error = when (usernameError) {
            SignUpFormError.Empty ->
                context.getString(R.string.empty_field_error)
            SignUpFormError.InvalidUsername ->
                context.getString(R.string.invalid_username_field_error)
            // A null error yields a null message, which is still passed to error() rather than
            // skipped.
            null -> null
        }
        usernameState.error(error)
    }

    // Same mapping scheme as username, with InvalidEmail as the field-specific case.
    LaunchedEffect(emailError) {
        val error = when (emailError) {
            SignUpFormError.Empty ->
                context.getString(R.string.empty_field_error)
            SignUpFormError.InvalidEmail ->
                context.getString(R.string.invalid_email_field_error)
            null -> null
        }
        emailState.error(error)
    }

    // Phone errors use the shared Empty message plus InvalidPhone.
    LaunchedEffect(phoneError) {
        val error = when (phoneError) {
            SignUpFormError.Empty ->
                context.getString(R.string.empty_field_error)
            SignUpFormError.InvalidPhone ->
                context.getString(R.string.invalid_phone_field_error)
            null -> null
        }
        phoneState.error(error)
    }

    // Both password fields accept the same Password error cases, so a mismatch can be flagged on
    // either field or on both, depending on what the caller sends.
    LaunchedEffect(passwordError) {
        val error = when (passwordError) {
            SignUpFormError.Empty ->
                context.getString(R.string.empty_field_error)
            SignUpFormError.WeakPassword ->
                context.getString(R.string.weak_password_field_error)
            SignUpFormError.PasswordsNotMatch ->
                context.getString(R.string.passwords_not_match_field_error)
            null -> null
        }
        passwordState.error(error)
    }

    // Mirrors the password effect exactly, but writes to the confirmation field's state.
    LaunchedEffect(passwordConfirmError) {
        val error = when (passwordConfirmError) {
            SignUpFormError.Empty ->
                context.getString(R.string.empty_field_error)
            SignUpFormError.WeakPassword ->
                context.getString(R.string.weak_password_field_error)
            SignUpFormError.PasswordsNotMatch ->
                context.getString(R.string.passwords_not_match_field_error)
            null -> null
        }
        passwordConfirmState.error(error)
    }

    // Sentence capitalization is applied to the username keyboard.
    TextInput(
        state = usernameState,
        label = stringResource(R.string.username_field),
        leadingIcon = Icons.Rounded.Person,
        modifier = Modifier.fillMaxWidth(),
        keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.Sentences,
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Next
        )
    )

    Spacer(Modifier.height(16.dp))

    TextInput(
        state = emailState,
        label = stringResource(R.string.email_field),
        leadingIcon = Icons.Rounded.Email,
        modifier = Modifier.fillMaxWidth(),
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Email,
            imeAction = ImeAction.Next
        )
    )

    Spacer(Modifier.height(16.dp))

    // The phone field requests a numeric keyboard via KeyboardType.Number.
    TextInput(
        state = phoneState,
        label = stringResource(R.string.phone_field),
        leadingIcon = Icons.Rounded.PhoneIphone,
        modifier = Modifier.fillMaxWidth(),
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Number,
            imeAction = ImeAction.Next
        )
    )

    Spacer(Modifier.height(16.dp))

    // PasswordInput is used for both password fields in place of TextInput.
    PasswordInput(
        state = passwordState,
        label = stringResource(R.string.pwd_field),
        leadingIcon = Icons.Rounded.Password,
        modifier = Modifier.fillMaxWidth(),
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Password,
            imeAction = ImeAction.Next
        )
    )

    Spacer(Modifier.height(16.dp))

    // The last field uses ImeAction.Done instead of Next, ending the keyboard's field-to-field
    // chain.
    PasswordInput(
        state = passwordConfirmState,
        label = stringResource(R.string.pwd_confirm_field),
        leadingIcon = Icons.Rounded.Password,
        modifier = Modifier.fillMaxWidth(),
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Password,
            imeAction = ImeAction.Done
        )
    )
}
