// Stand-in for Firebase Realtime Database (firebase-database, not served here): the mapping between
// app values and the stored tree, following Firebase's rules (objects by property name, lists as
// maps keyed "0", "1"..., null and empty nodes removed, whole numbers read back as Long).
package com.google.firebase.database

import com.google.gson.Gson
import com.google.gson.JsonElement
import java.util.TreeMap

internal object Tree {

    val gson = Gson()

    /** Firebase orders children by key: integer keys first, by value, then the rest as strings. */
    private val keyOrder = Comparator<String> { a, b ->
        val x = a.toIntKey()
        val y = b.toIntKey()
        when {
            x != null && y != null -> x.compareTo(y)
            x != null -> -1
            y != null -> 1
            else -> a.compareTo(b)
        }
    }

    fun newMap(): TreeMap<String, Any> = TreeMap(keyOrder)

    /** Splits a path on '/', dropping empty segments, so "" or "/" is the node itself. */
    fun parsePath(path: String): List<String> = path.split('/').filter { it.isNotEmpty() }

    /** Turns an app value (entity, map, list, string, number, boolean) into a stored node. */
    fun toNode(value: Any?): Any? = value?.let { fromJson(gson.toJsonTree(it)) }

    private fun fromJson(json: JsonElement): Any? = when {
        json.isJsonNull -> null
        json.isJsonObject -> json.asJsonObject.entrySet()
            .mapNotNull { (key, child) -> fromJson(child)?.let { key to it } }
            .toMap(newMap())
            .ifEmpty { null }
        json.isJsonArray -> json.asJsonArray
            .mapIndexedNotNull { index, child -> fromJson(child)?.let { index.toString() to it } }
            .toMap(newMap())
            .ifEmpty { null }
        json.asJsonPrimitive.isBoolean -> json.asBoolean
        json.asJsonPrimitive.isNumber -> toNumber(json.asNumber)
        else -> json.asString
    }

    private fun toNumber(number: Number): Number {
        number.toString().toLongOrNull()?.let { return it }
        val double = number.toDouble()
        val whole = double.toLong()
        return if (whole.toDouble() == double) whole else double
    }

    /**
     * Turns a stored node into what DataSnapshot.value gives: a Map, a List when the keys are
     * array indices filling more than half of the range, or the leaf itself.
     */
    fun toValue(node: Any?): Any? {
        val map = node as? Map<*, *> ?: return node
        val indices = map.keys.mapNotNull { (it as String).toIntKey()?.takeIf { index -> index >= 0 } }
        return if (map.isNotEmpty() && indices.size == map.size && indices.max() < 2 * map.size) {
            MutableList<Any?>(indices.max() + 1) { null }.also { list ->
                map.forEach { (key, child) -> list[(key as String).toInt()] = toValue(child) }
            }
        } else {
            map.entries.associateTo(HashMap()) { (key, child) -> key as String to toValue(child) }
        }
    }

    /** Builds an object of the given class back from a stored node, reading properties by name. */
    fun <T> toObject(node: Any?, valueType: Class<T>): T? {
        if (node == null) return null
        return gson.fromJson(gson.toJsonTree(toValue(node)), valueType)
    }

    private fun String.toIntKey(): Int? =
        toIntOrNull()?.takeIf { it.toString() == this }
}
