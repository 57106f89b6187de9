/*
 * Keeps the Firebase messaging device token in sync when Firebase issues a new one. The token is
 * stored locally and, if a user is signed in, also written to that user's remote profile. This
 * class has no injected fields, so it pulls its repositories from the singleton Hilt component
 * through an entry point on first use. The token handling runs on an IO coroutine.
 */
package com.miterex.app.tribeplanner.data.feature.notifications.service

import com.google.firebase.messaging.FirebaseMessagingService
import com.miterex.app.tribeplanner.domain.feature.authentication.repository.AuthRepository
import com.miterex.app.tribeplanner.domain.feature.profile.repository.ProfileRepository
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NotificationService : FirebaseMessagingService() {

    /**
     * Hilt entry point that lets this class reach singleton-scoped repositories without field
     * injection.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface NotificationServiceEntryPoint {
        fun profileRepository(): ProfileRepository
        fun authRepository(): AuthRepository
    }

    /**
     * The repository is resolved lazily, after the service has a base context; resolving it during
     * construction would read baseContext before it is attached.
     */
    private val profileRepository by lazy {
        notificationServiceEntryPoint().profileRepository()
    }

    private val authRepository by lazy {
        notificationServiceEntryPoint().authRepository()
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // Store a changed token locally and push it to the profile when a user is signed in
        CoroutineScope(Dispatchers.IO).launch {
            // Any exception, for example from findUserIdOrThrow or the remote write, is caught and
            // discarded, so a failed sync never crashes the coroutine.
            runCatching {
                val localToken = profileRepository.getDeviceToken()
                // When no token has been stored yet (null on first run), any new token differs, so
                // it is saved.
                if (token != localToken) {
                    profileRepository.saveDeviceTokenLocally(token)
                    if (authRepository.isUserLogged()) {
                        // This is reached only after isUserLogged returned true.
                        val uid = authRepository.findUserIdOrThrow()
                        profileRepository.updateDeviceToken(uid, token)
                    }
                }
            }
        }
    }

    private fun notificationServiceEntryPoint(): NotificationServiceEntryPoint =
        EntryPointAccessors.fromApplication(
            baseContext.applicationContext,
            NotificationServiceEntryPoint::class.java
        )
}
