/*
 * Runs application activation through the public app. It loads activation info, choosing the
 * online source when a network is connected and the offline one otherwise. If that succeeds and
 * the data model allows it, it requests an activation code. Two nested switchMap calls chain the
 * stages, so code generation starts only after an info result arrives. Every branch hands back the
 * same private state LiveData. Loading results only log, while errors report the exception and set
 * FAILED.
 */
package com.prirero.android.activation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap

import com.prirero.android.activation.data.ActivationDataModel
import com.prirero.android.models.result.NetworkResult

import o.Logger
import o.DataModels
import o.ConnectivityChangedReceiver

/**
 * Handles application activation.
 */
internal class ActivationViewModel : ViewModel() {

    /**
     * Backing stream for publicAppActivation. It is written inside the switchMap lambdas through
     * the value setter, which is setValue, so those writes must happen on the main thread.
     */
    private val publicAppActivationState by lazy { MutableLiveData<ActivationState>() }

    /**
     * Flow of the public app activation, which is divided into steps.
     */
    val publicAppActivation by lazy { activateWithPublicApp() }

    /**
     * Written only when code generation succeeds and exposed read-only through activationCodeData.
     */
    private val activationCode by lazy { MutableLiveData<String>() }

    /**
     * The generated activation code. Observe this property to know when the activation was done
     * according to flow of the public app.
     */
    val activationCodeData: LiveData<String> = activationCode

    /**
     * The data model is fetched from DataModels on first use, which happens when
     * publicAppActivation is first read.
     */
    private val activationDataModel: ActivationDataModel by lazy { DataModels.activationDataModel() }

    /**
     * The lazy publicAppActivation calls this once, so connectivity is checked once. A later
     * change in connectivity does not switch between the online and offline loads.
     */
    private fun activateWithPublicApp(): LiveData<ActivationState> {
        val loadActivationInfoLiveData = if (ConnectivityChangedReceiver.isNetworkConnected()) {
            activationDataModel.loadActivationInfoOnline()
        } else {
            activationDataModel.loadActivationInfoOffline()
        }
        // The result of each new info emission replaces the inner LiveData that switchMap was
        // following before.
        return loadActivationInfoLiveData.switchMap { loadActivationInfoResult ->
            when (loadActivationInfoResult) {
                is NetworkResult.Success -> {
                    // Even after the info loads successfully, the flag's current value decides
                    // whether code generation starts.
                    if (activationDataModel.canActivateWithPublicApp.value) {
                        activationDataModel
                                .activateViaPublicApp()
                                .switchMap { generateActivationCodeResult ->
                                    when (generateActivationCodeResult) {
                                        is NetworkResult.Success -> {
                                            // The code is stored before the state becomes
                                            // ACTIVATE, so an ACTIVATE observer can already read
                                            // activationCodeData.
                                            activationCode.value = generateActivationCodeResult.data
                                            publicAppActivationState.value = ActivationState.ACTIVATE
                                            publicAppActivationState
                                        }
                                        is NetworkResult.Error -> {
                                            // A failure to generate a code is handled the same way
                                            // as a failure to load info: the state becomes FAILED
                                            // and the exception is reported.
                                            publicAppActivationState.value = ActivationState.FAILED
                                            Logger.report(generateActivationCodeResult.exception)
                                            publicAppActivationState
                                        }
                                        is NetworkResult.Loading -> {
                                            // Loading leaves the state unchanged, so observers
                                            // keep the last value they received.
                                            Logger.log("loading activation code...")
                                            publicAppActivationState
                                        }
                                    }
                                }
                    } else {
                        // Info loaded but activation is not allowed, so the flow ends as FAILED
                        // without requesting a code.
                        publicAppActivationState.value = ActivationState.FAILED
                        publicAppActivationState
                    }
                }
                is NetworkResult.Error -> {
                    publicAppActivationState.value = ActivationState.FAILED
                    Logger.report(loadActivationInfoResult.exception)
                    publicAppActivationState
                }
                is NetworkResult.Loading -> {
                    Logger.log("loading activation info...")
                    publicAppActivationState
                }
            }
        }
    }

    enum class ActivationState {
        /**
         * Indicate the application can be activated via [publicAppActivationState].
         */
        ACTIVATE,

        /**
         * Indicate the application was already activated.
         */
        ALREADY_ACTIVATED,

        /**
         * Indicate something went wrong.
         */
        FAILED
    }
}
