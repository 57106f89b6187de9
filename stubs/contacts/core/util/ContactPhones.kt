// Stand-in for the Contacts library (contacts.core, not served here): the phones of a contact.
package contacts.core.util

import contacts.core.entities.Contact
import contacts.core.entities.Phone

fun Contact.phoneList(): List<Phone> = phones
