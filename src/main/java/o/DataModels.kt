/*
 * Provides one shared instance each of the activation, password and account data models. Each
 * instance is built with its data source on the first request and returned unchanged on later
 * calls. Kotlin's default lazy is synchronized, so concurrent first calls still build only one
 * instance.
 */
package o

import com.prirero.android.activation.account.AccountDataModel
import com.prirero.android.activation.account.AccountNetworkDataSource
import com.prirero.android.activation.data.ActivationDataModel
import com.prirero.android.activation.data.PasswordDataModel
import com.prirero.android.activation.data.PasswordNetworkDataSource

object DataModels {

    private val activationDataModelLazy = lazy {
        // ActivationService() runs only when this model is first requested.
        ActivationDataModel(
            ActivationService()
        )
    }

    @JvmStatic
    fun activationDataModel() = activationDataModelLazy.value

    private val passwordDataModelLazy = lazy {
        PasswordDataModel(PasswordNetworkDataSource())
    }

    /**
     * The star projection hides the type argument, so callers cannot depend on it.
     */
    @JvmStatic
    fun passwordDataModel(): PasswordDataModel<*> = passwordDataModelLazy.value

    private val accountDataModelLazy = lazy {
        AccountDataModel(AccountNetworkDataSource())
    }

    @JvmStatic
    fun accountDataModel() = accountDataModelLazy.value
}
