// Stand-in for Firebase Realtime Database (firebase-database, not served here): one JSON tree per
// process, kept in memory. Writes and reads finish at once, so their tasks come back completed.
package com.google.firebase.database

class FirebaseDatabase private constructor() {

    private val lock = Any()

    /**
     * The whole tree: a map (String key -> node) for an object, or a Long, Double, String or
     * Boolean leaf; null when empty. Maps are never changed once stored (each write copies the
     * maps along its path), so a read can hand out a node without copying it.
     */
    private var root: Any? = null

    fun getReference(path: String): DatabaseReference = DatabaseReference(this, Tree.parsePath(path))

    internal fun read(path: List<String>): Any? = synchronized(lock) {
        path.fold(root) { node, key -> (node as? Map<*, *>)?.get(key) }
    }

    internal fun write(path: List<String>, node: Any?) = synchronized(lock) {
        root = put(root, path, node)
    }

    private fun put(node: Any?, path: List<String>, value: Any?): Any? {
        if (path.isEmpty()) return value
        val copy = Tree.newMap()
        (node as? Map<*, *>)?.forEach { (key, child) -> copy[key as String] = child!! }
        when (val child = put(copy[path[0]], path.drop(1), value)) {
            null -> copy.remove(path[0])
            else -> copy[path[0]] = child
        }
        // As in Firebase, a node left without children no longer exists.
        return copy.ifEmpty { null }
    }

    companion object {
        private val shared by lazy { FirebaseDatabase() }

        @JvmStatic
        fun getInstance(): FirebaseDatabase = shared
    }
}
