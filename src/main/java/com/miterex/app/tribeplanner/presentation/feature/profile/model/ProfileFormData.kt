package com.miterex.app.tribeplanner.presentation.feature.profile.model

import android.net.Uri

/**
 * Raw entered values of the profile form; validation happens in the view model.
 */
data class ProfileFormData(
    val imageUri: Uri?,
    val username: String,
    val email: String,
    val currentPassword: String,
    val newPassword: String,
    val isArchivedVisible: Boolean,
)
