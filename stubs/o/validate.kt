// Stand-in for an obfuscated helper of the analytics connector (Google Analytics for Firebase,
// not rebuilt here) that gives the name an event is reported under to connector listeners. The
// stand-in measurement SDK records no events of its own, so a name is reported as it is given.
package o

object validate {
    @JvmStatic
    fun IconCompatParcelizer(name: String?): String? = name
}
