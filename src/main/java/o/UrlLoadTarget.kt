/*
 * Callback with a single method that receives a URL to load, which may be null.
 */
package o

interface UrlLoadTarget {
    fun loadUrlOnTarget(url: String?)
}
