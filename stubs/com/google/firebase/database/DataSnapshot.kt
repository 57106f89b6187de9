// Stand-in for Firebase Realtime Database (firebase-database, not served here): the data at a
// location when it was read.
package com.google.firebase.database

class DataSnapshot internal constructor(
    val key: String?,
    private val node: Any?,
) {

    /** A Map, List, Long, Double, String or Boolean as Firebase gives it; null when absent. */
    val value: Any? get() = Tree.toValue(node)

    /** The child nodes, in Firebase's key order; empty for a leaf or an absent node. */
    val children: Iterable<DataSnapshot>
        get() = (node as? Map<*, *>)?.map { (key, child) -> DataSnapshot(key as String, child) }
            ?: emptyList()

    fun exists(): Boolean = node != null

    /** The node as an object of the given class, its properties read by name; null when absent. */
    fun <T> getValue(valueType: Class<T>): T? = Tree.toObject(node, valueType)

    override fun toString(): String = "DataSnapshot { key = $key, value = $value }"
}
