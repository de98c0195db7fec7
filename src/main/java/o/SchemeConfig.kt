package o

import com.grainger.nssm2020.R

/**
 * The app's own url scheme, which activation links and identity providers call the app back
 * with; the account and SSO requests send it as "scheme".
 */
class SchemeConfig private constructor(private val scheme: String) {

    fun scheme(): String = scheme

    companion object {
        @JvmStatic
        fun getInstance(): SchemeConfig = SchemeConfig(App.get().getString(R.string.app_scheme))
    }
}
