/*
 * Holds one device contact's name, optional image URI and phone number.
 */
package com.miterex.app.tribeplanner.data.feature.groups.entity

data class DeviceContactEntity(
    val name: String,
    val imgUri: String?,
    val phone: String
)
