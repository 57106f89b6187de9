/*
 * Reads the device address book through the contacts library and turns each contact into a
 * DeviceContactEntity keyed by a nine-digit phone tail. Contacts without a usable name or number
 * are dropped by mapNotNull.
 */
package com.miterex.app.tribeplanner.data.feature.groups.datasource

import android.content.Context
import com.miterex.app.tribeplanner.data.feature.groups.entity.DeviceContactEntity
import contacts.core.Contacts
import contacts.core.entities.Contact
import contacts.core.util.phoneList
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class DeviceContactsDataSource @Inject constructor(
        @ApplicationContext private val context: Context
) {

    /* Public functions */

    fun getDeviceContacts() = Contacts(context).query().find().mapNotNull { it.toDeviceContact() }

    /* Private functions */

    private fun Contact.toDeviceContact(): DeviceContactEntity? {
        // Only the first phone number is used, and the normalized form is preferred. After spaces,
        // brackets, plus signs and dashes are stripped, ten or more digits keep their last nine
        // (34612345678 becomes 612345678), exactly nine stay as they are, and fewer give null.
        val phoneNumber = phoneList()
                .firstOrNull()
                ?.let { it.normalizedNumber ?: it.number }
                ?.let {
                    it.replace(" ", "")
                            .replace("(", "")
                            .replace(")", "")
                            .replace("+", "")
                            .replace("-", "")
                }
                ?.let { number ->
                    when (number.length) {
                        in 10..Int.MAX_VALUE -> number.takeLast(n = 9)
                        9 -> number
                        else -> null
                    }
                }
        val name = displayNamePrimary
        // A blank name or a null number returns null, which excludes the contact.
        return if (!name.isNullOrBlank() && phoneNumber != null)
            DeviceContactEntity(name, photoThumbnailUri?.toString(), phoneNumber)
        else null
    }
}
