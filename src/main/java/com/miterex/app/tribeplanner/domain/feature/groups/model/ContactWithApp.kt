/*
 * Holds a contact's uid, display name, phone and optional image URI.
 */
package com.miterex.app.tribeplanner.domain.feature.groups.model

data class ContactWithApp(
    val uid: String,
    val name: String,
    val phone: String,
    val imgUri: String?
)
