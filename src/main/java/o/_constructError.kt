/*
 * Groups nested contracts: a view for password entry and confirmation, an analytics-reporting
 * interface, and a view for the activation screens with progress, button, navigation and dialog
 * calls. Alongside them sit small helpers: a map-settings holder whose toString lists only the
 * settings that were set, a measurement listener that forwards filtered events as bundles with
 * message code 3, and a holder that returns one fixed value for every property lookup. The
 * top-level interface itself declares only a float conversion taking a dip value.
 */
package o

import androidx.lifecycle.LifecycleOwner

import android.os.Bundle
import com.google.android.gms.measurement.api.AppMeasurementSdk
import com.google.common.base.Equivalence
import com.google.common.collect.MapMakerInternalMap
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.models.ActivationInfo
import com.prirero.android.utils.analytics.properties.LoginProperty
import java.util.ArrayList
import java.util.Objects
import org.checkerframework.checker.nullness.compatqual.MonotonicNonNullDecl

interface _constructError {

    interface AudioAttributesCompatParcelizer {
        fun displayPasswordConfirmMatch(message: String)

        fun displayPasswordConfirmNotMatch(message: String)

        fun displayPasswordConfirmationInputHint(passwordConfirmationInputHint: String)

        fun displayPasswordDescription(description: String, colorCode: Int)

        fun displayPasswordInputHint(passwordInputHint: String)

        fun getPasswordConfirmationInputValue(): String?

        fun getPasswordInputValue(): String?

        /**
         * Map settings: key and value strength, key equivalence,
         * initial capacity and concurrency level (-1 means unset).
         */
        class read {
            // Key strength; null until RemoteActionCompatParcelizer sets it, and a second set is
            // refused.
            @MonotonicNonNullDecl
            @JvmField
            var AudioAttributesCompatParcelizer: MapMakerInternalMap.Strength? = null

            // Value strength; toString lists it only when non-null.
            @MonotonicNonNullDecl
            @JvmField
            var AudioAttributesImplBaseParcelizer: MapMakerInternalMap.Strength? = null

            // Key equivalence; when non-null, toString adds a keyEquivalence entry.
            @MonotonicNonNullDecl
            @JvmField
            var read: Equivalence<Any>? = null

            // Becomes true once a key strength other than STRONG is set.
            @JvmField
            var write: Boolean = false

            // Initial capacity; -1 keeps it out of toString.
            @JvmField
            var RemoteActionCompatParcelizer: Int = -1

            // Concurrency level; -1 keeps it out of toString.
            @JvmField
            var IconCompatParcelizer: Int = -1

            /**
             * Sets the key strength once; any strength other than STRONG
             * marks the map as custom.
             */
            fun RemoteActionCompatParcelizer(strength: MapMakerInternalMap.Strength?): read {
                // The guard makes the setter one-shot: a second call throws IllegalStateException
                // naming the earlier strength, even when both values are the same.
                val current = AudioAttributesCompatParcelizer
                if (current != null) {
                    throw IllegalStateException(
                        `MediaBrowserCompat$CustomActionResultReceiver`.read("Key strength was already set to %s", current)
                    )
                }
                // Checked only after the already-set test, so a null strength throws
                // NullPointerException and leaves the field unset.
                Objects.requireNonNull(strength)
                AudioAttributesCompatParcelizer = strength
                // Example: WEAK sets write to true; STRONG leaves write as it was.
                if (strength != MapMakerInternalMap.Strength.STRONG) {
                    write = true
                }
                // Returns this so calls can be chained.
                return this
            }

            // Builds the text from the class's simple name plus each field that was set, in the
            // order initial capacity, concurrency level, key strength, value strength, key
            // equivalence; with nothing set, none of these entries are added.
            override fun toString(): String {
                val helper = findFirstCompletelyVisibleItemPosition.write(javaClass.simpleName, 0.toByte())
                val initialCapacity = RemoteActionCompatParcelizer
                if (initialCapacity != -1) {
                    helper.read("initialCapacity", initialCapacity.toString())
                }
                val concurrencyLevel = IconCompatParcelizer
                if (concurrencyLevel != -1) {
                    helper.read("concurrencyLevel", concurrencyLevel.toString())
                }
                val keyStrength = AudioAttributesCompatParcelizer
                if (keyStrength != null) {
                    helper.read(
                        "keyStrength",
                        `MediaBrowserCompat$CustomActionResultReceiver`.IconCompatParcelizer(keyStrength.toString())
                    )
                }
                val valueStrength = AudioAttributesImplBaseParcelizer
                if (valueStrength != null) {
                    helper.read(
                        "valueStrength",
                        `MediaBrowserCompat$CustomActionResultReceiver`.IconCompatParcelizer(valueStrength.toString())
                    )
                }
                // The equivalence's own value is not passed: a new holder is stored in the
                // AudioAttributesCompatParcelizer field of the current helper.read, then becomes
                // helper.read itself, with its write set to keyEquivalence.
                if (read != null) {
                    val holder = findFirstCompletelyVisibleItemPosition.write.read(0.toByte())
                    helper.read.AudioAttributesCompatParcelizer = holder
                    helper.read = holder
                    holder.write = "keyEquivalence"
                }
                return helper.toString()
            }
        }
    }

    interface IconCompatParcelizer {
        fun AudioAttributesCompatParcelizer()

        fun AudioAttributesCompatParcelizer(type: String)

        fun AudioAttributesImplApi26Parcelizer()

        fun AudioAttributesCompatParcelizer(
            activationType: ActivationInfo.Type,
            state: LoginProperty.State,
            eventsCount: Int?,
        )

        fun write(
            activationType: ActivationInfo.Type,
            loginValue: LoginProperty.State,
            eventsCount: Int?,
        )

        fun write()

        /**
         * Registers itself for measurement events and forwards every
         * event except crashes to the sink.
         */
        class read(
            sdk: AppMeasurementSdk,
            private val sink: offsetPosition.read,
        ) : AppMeasurementSdk.OnEventListener {

            companion object {
                /**
                 * Message code sent with every forwarded event bundle.
                 */
                private const val MESSAGE_CODE_GET_FILTERED_ANALYTICS_EVENT = 3
            }

            // Registration happens in the constructor, so creating an instance is enough to start
            // receiving events.
            init {
                sdk.registerOnMeasurementEventListener(this)
            }

            override fun onEvent(name: String?, eventName: String?, eventData: Bundle?, timestampInMilliseconds: Long) {
                // Drops events whose name is null or exactly "crash" (case-sensitive), or whose
                // event name fails validate.RemoteActionCompatParcelizer.
                if (name != null && !name.equals("crash") && validate.RemoteActionCompatParcelizer(eventName)) {
                    // The bundle carries the event name, its timestamp in milliseconds and the
                    // original event data under params; a null eventData is stored as null.
                    val bundle = Bundle()
                    bundle.putString("name", eventName)
                    bundle.putLong("timestampInMillis", timestampInMilliseconds)
                    bundle.putBundle("params", eventData)
                    sink.read(MESSAGE_CODE_GET_FILTERED_ANALYTICS_EVENT, bundle)
                }
            }

        }
    }

    interface read {
        fun showProgressBar()

        fun hideProgressBar()

        fun showButton()

        fun disableButton()

        fun enableButton()

        fun hideButton()

        fun displayButtonText(text: String)

        fun showActivationListPageFragment()

        fun showActivationEmailLoginFragment()

        fun showActivationWithScanFragment()

        fun showActivationAccountLoginLandingFragment()

        fun showActivationPublicLoginFragment()

        fun showActivationEventLoginFragment()

        fun showActivationSsoFragment()

        fun showEventListFragment(email: String?)

        fun showActivationThirdPartyLoginFragment()

        fun showActivationUniversalLoginFragment()

        fun displayTitleText(title: String)

        fun displayDescriptionText(description: String)

        fun setButtonColor(buttonColor: Int)

        fun setButtonFontColor(buttonFontColor: Int)

        fun showBackEndErrorDialog(errorCode: Int, i18nKey: String?)

        fun showFragment(id: Int, bundle: Bundle?, addToBackStack: Boolean, clearBackStack: Boolean)

        /**
         * negativeButtonLabel defaults to an empty string and additionalArg to null, so callers
         * may pass only title, message and positive label.
         */
        fun showDialog(
            title: String,
            message: String,
            positiveButtonLabel: String,
            negativeButtonLabel: String = "",
            additionalArg: Any? = null,
        )

        fun showToastMessage(message: String)

        fun showNoInternetDialog()

        fun showEventPolicyDialog(activationCode: String, legalRequirements: ArrayList<LegalRequirement>)

        fun getLifecycleOwner(): LifecycleOwner

        /**
         * Holds a fixed value and returns it on every lookup.
         */
        class write(private var value: Any?) : clearNestedRecyclerViewIfNotNested {
            /**
             * Ignores the property and returns the stored value, null included.
             */
            override fun RemoteActionCompatParcelizer(property: `access$300`?): Any? {
                return value
            }
        }
    }

    fun AudioAttributesCompatParcelizer(dip: Float): Float
}
