// Stand-in for the Contacts library (contacts.core, not served here): reads the device's contacts
// with their phones through the ContentResolver (ContactsContract). Without the READ_CONTACTS
// permission, or without a contacts provider, a query finds nothing.
package contacts.core

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.provider.ContactsContract.CommonDataKinds.Phone as PhoneColumns
import contacts.core.entities.Contact
import contacts.core.entities.Phone

class Contacts(private val context: Context) {

    fun query(): Query = Query(context)
}

class Query internal constructor(private val context: Context) {

    /**
     * The contacts that have at least one phone, in the order the provider gives their phone rows,
     * each with its phones in that order.
     */
    fun find(): List<Contact> {
        val granted = context.checkSelfPermission(Manifest.permission.READ_CONTACTS) ==
            PackageManager.PERMISSION_GRANTED
        if (!granted) return emptyList()

        val rowsById = LinkedHashMap<Long, MutableList<Row>>()
        context.contentResolver.query(PhoneColumns.CONTENT_URI, PROJECTION, null, null, null)?.use { cursor ->
            while (cursor.moveToNext()) {
                val id = cursor.longOrNull(PhoneColumns.CONTACT_ID) ?: continue
                rowsById.getOrPut(id) { mutableListOf() } += Row(
                    displayName = cursor.stringOrNull(PhoneColumns.DISPLAY_NAME_PRIMARY),
                    photoThumbnailUri = cursor.stringOrNull(PhoneColumns.PHOTO_THUMBNAIL_URI),
                    phone = Phone(
                        number = cursor.stringOrNull(PhoneColumns.NUMBER),
                        normalizedNumber = cursor.stringOrNull(PhoneColumns.NORMALIZED_NUMBER),
                    ),
                )
            }
        }

        return rowsById.values.map { rows ->
            Contact(
                displayNamePrimary = rows.firstNotNullOfOrNull { it.displayName },
                photoThumbnailUri = rows.firstNotNullOfOrNull { it.photoThumbnailUri }?.let(Uri::parse),
                phones = rows.map { it.phone },
            )
        }
    }

    private class Row(val displayName: String?, val photoThumbnailUri: String?, val phone: Phone)

    private fun Cursor.stringOrNull(column: String): String? =
        getColumnIndex(column).takeIf { it >= 0 && !isNull(it) }?.let(::getString)

    private fun Cursor.longOrNull(column: String): Long? =
        getColumnIndex(column).takeIf { it >= 0 && !isNull(it) }?.let(::getLong)

    private companion object {
        val PROJECTION = arrayOf(
            PhoneColumns.CONTACT_ID,
            PhoneColumns.DISPLAY_NAME_PRIMARY,
            PhoneColumns.PHOTO_THUMBNAIL_URI,
            PhoneColumns.NUMBER,
            PhoneColumns.NORMALIZED_NUMBER,
        )
    }
}
