package com.prirero.android.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import java.io.Serializable

/**
 * The activation config of the app (fetched, or read from the bundled fallback): the landing page,
 * its footers, the activation pages and their forms, and the translations they use.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class ActivationInfo : Serializable {
    var pages: List<ActivationType>? = null
    var i18n: Map<String, Any>? = null
    var title: String? = null
    var text: String? = null
    var buttonTitle: String? = null
    var universalAppMode: Boolean = false
    var universalAppLabel: String? = null
    var scanActivation: Boolean = false
    var publicApp: Boolean = false
    var publicAppUrl: String? = null
    var leftFooter: Footer? = null
    var centerFooter: Footer? = null
    var rightFooter: Footer? = null

    /** One activation page; each text is a translation key, null for the page type's default. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    class ActivationType : Serializable {
        @get:JvmName("getTypeId")
        var type: String = ""
        var endpoint: String? = null
        var requireLegalConsent: Boolean = false
        var form: Map<String, Field> = emptyMap()
        var paxField: String? = null
        var activationButtonTitle: String? = null
        var activationListTitle: String? = null
        var title: String? = null
        var text: String? = null
        var hint: String? = null
        var placeholder: String? = null
        var continueLabel: String? = null
        var emailPlaceholder: String? = null
        var emailDescription: String? = null
        var emailMagicLinkDescription: String? = null
        var passwordPlaceholder: String? = null
        var passwordLabel: String? = null
        var confirmPasswordLabel: String? = null
        var hintPasswordKey: String? = null
        var loginButtonTitle: String? = null
        var signUpButtonTitle: String? = null
        var manualLogin: String? = null
        var magicLinkTitle: String? = null
        var forgottenPasswordLabel: String? = null
        var accountLoginWrongPassword: String? = null
        var emailResendDialogTitle: String? = null
        var emailResendDialogMessage: String? = null
        var emailFormCreateTitle: String? = null
        var emailFormUpdateTitle: String? = null
        var confirmationTitle: String? = null
        var confirmationText: String? = null
        var confirmationOpenEmailButton: String? = null
        var confirmationSecondaryText: String? = null
        var confirmationSecondaryButtonTitle: String? = null
        var signUpConfirmationTitle: String? = null
        var signUpConfirmationText: String? = null
        var signUpConfirmationOpenEmailButton: String? = null
        var signUpConfirmationSecondaryText: String? = null
        var signUpConfirmationSecondaryButtonTitle: String? = null
        var passwordResetConfirmationTitle: String? = null
        var passwordResetConfirmationText: String? = null
        var passwordResetConfirmationOpenEmailButton: String? = null
        var passwordResetConfirmationSecondaryText: String? = null
        var passwordResetConfirmationSecondaryButtonTitle: String? = null

        /** The page's [Type], or null for an id no type has. */
        fun getType(): Type? = Type.fromId(type)
    }

    /** The kinds of activation page, by the id the config names them with. */
    enum class Type(val id: String) {
        Standard("standard"),
        StandardPlus("standard_plus"),
        PublicLogin("public_login"),
        AccountLogin("account_login"),
        ThirdPartyLogin("third_party_login"),
        Sso("sso");

        companion object {
            fun fromId(id: String?): Type? = values().firstOrNull { it.id == id }
        }
    }

    /** One input of an activation form; fields sort by [position]. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    class Field : Serializable, Comparable<Field> {
        var type: String = ""
        var label: String = ""
        var placeholder: String = ""
        var optional: Boolean = false
        var position: Int = 0
        var values: List<Value> = emptyList()

        override fun compareTo(other: Field): Int = position.compareTo(other.position)

        enum class FieldType(val id: String) {
            Textfield("textfield"), Number("number"), Password("password"), Email("email"), Select("select"), Unknown("");

            companion object {
                @JvmStatic
                fun fromString(type: String?): FieldType =
                    values().firstOrNull { it.id.equals(type, ignoreCase = true) } ?: Unknown
            }
        }
    }

    /** A choice of a select field: the identifier sent, and the translation key shown. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    class Value : Serializable {
        var identifier: String? = null
        var text: String? = null
    }

    /**
     * A link under the landing page: a help mail (email, subject and body keys) or a web page
     * (url, a template); label is the translation key shown.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    class Footer : Serializable {
        var label: String? = null
        var email: String? = null
        var subject: String? = null
        var body: String? = null
        var url: String? = null
    }
}
