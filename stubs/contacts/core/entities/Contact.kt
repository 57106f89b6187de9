// Stand-in for the Contacts library (contacts.core, not served here): a device contact as read by
// Contacts.query().find().
package contacts.core.entities

import android.net.Uri

class Contact internal constructor(
    val displayNamePrimary: String?,
    val photoThumbnailUri: Uri?,
    internal val phones: List<Phone>,
)
