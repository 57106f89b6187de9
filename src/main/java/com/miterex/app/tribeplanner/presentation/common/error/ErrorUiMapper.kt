/*
 * Turns a thrown error into the icon and localized texts shown to the user. ErrorUiMapper is
 * injected with the application context and resolves string resources on every call to map,
 * caching nothing. Auth errors and known network errors each get their own icon and message pair,
 * while anything else falls back to a generic unexpected-error model.
 */
package com.miterex.app.tribeplanner.presentation.common.error

import android.content.Context
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.Login
import androidx.compose.material.icons.rounded.Alarm
import androidx.compose.material.icons.rounded.ErrorOutline
import androidx.compose.material.icons.rounded.Lock
import androidx.compose.material.icons.rounded.PersonOff
import androidx.compose.material.icons.rounded.SignalCellularConnectedNoInternet0Bar
import com.miterex.app.tribeplanner.domain.common.error.KnownError
import com.miterex.app.tribeplanner.domain.feature.authentication.error.AuthError
import com.miterex.app.tribeplanner.presentation.R
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * Holds only the application context, so an instance can outlive screens without keeping an
 * activity alive.
 */
class ErrorUiMapper @Inject constructor(
    @ApplicationContext private val context: Context,
) {

    /**
     * Each branch compares the error by equality against one specific value rather than by type,
     * so only those exact values get tailored text, and a different instance or subclass lands in
     * the final branch. Every result carries the same okay button label.
     */
    fun map(error: Throwable): ErrorUiModel {
        return when (error) {
            AuthError.InvalidCredentials -> {
                ErrorUiModel(
                    icon = Icons.Rounded.Lock,
                    title = context.getString(R.string.invalid_credentials_error),
                    description = context.getString(R.string.invalid_credentials_error_description),
                    button = context.getString(R.string.okay),
                )
            }

            AuthError.UserAlreadyExists -> {
                ErrorUiModel(
                    icon = Icons.Rounded.PersonOff,
                    title = context.getString(R.string.user_already_exists_error),
                    description = context.getString(R.string.user_already_exists_error_description),
                    button = context.getString(R.string.okay),
                )
            }

            AuthError.UserNotLogged -> {
                ErrorUiModel(
                    icon = Icons.AutoMirrored.Rounded.Login,
                    title = context.getString(R.string.user_not_logged_error),
                    description = context.getString(R.string.user_not_logged_error_description),
                    button = context.getString(R.string.okay),
                )
            }

            KnownError.NoNetwork -> {
                ErrorUiModel(
                    icon = Icons.Rounded.SignalCellularConnectedNoInternet0Bar,
                    title = context.getString(R.string.no_network_error),
                    description = context.getString(R.string.no_network_error_description),
                    button = context.getString(R.string.okay),
                )
            }

            KnownError.Timeout -> {
                ErrorUiModel(
                    icon = Icons.Rounded.Alarm,
                    title = context.getString(R.string.timeout_error),
                    description = context.getString(R.string.timeout_error_description),
                    button = context.getString(R.string.okay),
                )
            }

            else -> {
                // Catch-all for any other Throwable. The exception's own message is never used,
                // only generic resource texts, so a newly mapped error needs its own branch above
                // this one.
                ErrorUiModel(
                    icon = Icons.Rounded.ErrorOutline,
                    title = context.getString(R.string.unexpected_error),
                    description = context.getString(R.string.unexpected_error_description),
                    button = context.getString(R.string.okay),
                )
            }
        }
    }
}
