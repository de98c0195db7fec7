/*
 * Builds lowercase, underscore-joined resource names from file paths, and reads static int fields
 * by reflection, caching the results per class in concurrent maps.
 */
package o

import java.io.File
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

object RawResourceLookup {

    private val cache: MutableMap<Class<*>, MutableMap<String, Int>> = ConcurrentHashMap()

    private fun normalizePath(string: String): String {
        val reversed = mutableListOf<String>()
        var currentNode: File? = File(string)
        // Walks from the last path segment up through each parent, collecting names leaf-first, so
        // the loop below reverses them.
        do {
            reversed.add(currentNode!!.name)
            currentNode = currentNode.parentFile
        } while (currentNode != null)
        val correct = StringBuffer()
        for (i in reversed.size - 1 downTo 0) {
            if (correct.isNotEmpty())
                correct.append("_")
            correct.append(reversed[i])
        }
        // For "a/b-c+d" the segments join to a_b-c+d, which then becomes a_b_cplusd.
        return correct.toString().replace('-', '_').replace("+", "plus").lowercase(Locale.US)
    }

    /**
     * For example, jodaName("Europe/Paris") gives joda_europe_paris.
     */
    fun jodaName(path: String) = "joda_${normalizePath(path)}"

    // Reads a public static int field by reflection; only non-zero values are cached.
    fun getFieldValue(c: Class<*>, name: String): Int {
        val fields = cache.getOrPut(c) { ConcurrentHashMap() }
        fields[name]?.let { return it }
        return try {
            val value = c.getField(name).getInt(null)
            if (value != 0)
                fields.put(name, value)
            value
        } catch (e: Exception) {
            // A missing, non-static or non-int field gives 0, the same as a field whose value is
            // 0, so such names are looked up again on every call.
            0
        }
    }
}
