/*
 * Turns a device contact into a ContactWithApp only when its phone number is a key in a map of app
 * users.
 */
package com.miterex.app.tribeplanner.data.feature.groups.mapper

import com.miterex.app.tribeplanner.data.feature.groups.entity.DeviceContactEntity
import com.miterex.app.tribeplanner.domain.feature.groups.model.ContactWithApp

import javax.inject.Inject

class ContactWithAppMapper @Inject constructor() {

    /**
     * A blank phone returns null without any lookup. Otherwise the phone must match a map key
     * exactly, and the value found becomes the ContactWithApp's first field.
     */
    fun map(entity: DeviceContactEntity, uidByPhoneMap: Map<String, String>): ContactWithApp? {
        return if (entity.phone.isNotBlank())
            uidByPhoneMap[entity.phone]?.let {
                ContactWithApp(
                    it,
                    entity.name,
                    entity.phone,
                    entity.imgUri
                )
            }
        else
            null
    }
}
