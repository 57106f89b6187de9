// Stand-in for the Contacts library (contacts.core, not served here): a phone of a device contact,
// as typed and in E.164 form when the device worked it out.
package contacts.core.entities

class Phone internal constructor(
    val number: String?,
    val normalizedNumber: String?,
)
