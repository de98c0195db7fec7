package com.prirero.android.models;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The login configuration: the activation pages the app offers (one per way of getting into an
 * event), the footer links of the landing page and the translations of its texts. Read from JSON
 * with snake_case keys.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ActivationInfo implements Serializable {

    public boolean universalAppMode;
    public boolean publicApp;
    public String publicAppUrl;
    public List<ActivationType> pages;
    public List<Footer> footers;
    public Map<String, Object> i18n;

    /** The ways of activating, by the id that a page's type names. */
    public enum Type {
        Standard("standard"),
        StandardPlus("standard_plus"),
        AccountLogin("account_login"),
        PublicLogin("public_login"),
        ThirdPartyLogin("third_party_login"),
        Sso("sso");

        public final String id;

        Type(String id) {
            this.id = id;
        }

        /** Null for an id that names no known way. */
        public static Type fromId(String id) {
            for (Type type : values()) {
                if (type.id.equalsIgnoreCase(id)) {
                    return type;
                }
            }
            return null;
        }
    }

    /** One activation page: its type id, its texts (translation keys) and its form. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ActivationType implements Serializable {
        @JsonProperty("type")
        public String type;
        public String accountLoginWrongPassword;
        public String activationButtonTitle;
        public String activationListTitle;
        public String confirmPasswordLabel;
        public String confirmationOpenEmailButton;
        public String confirmationSecondaryButtonTitle;
        public String confirmationSecondaryText;
        public String confirmationText;
        public String confirmationTitle;
        public String continueLabel;
        public String emailDescription;
        public String emailFormCreateTitle;
        public String emailFormUpdateTitle;
        public String emailPlaceholder;
        public String emailResendDialogMessage;
        public String emailResendDialogTitle;
        public String endpoint;
        public String forgottenPasswordLabel;
        public String hint;
        public String hintPasswordKey;
        public String loginButtonTitle;
        public String magicLinkTitle;
        public String manualLogin;
        public String passwordLabel;
        public String passwordPlaceholder;
        public String passwordResetConfirmationOpenEmailButton;
        public String passwordResetConfirmationSecondaryButtonTitle;
        public String passwordResetConfirmationSecondaryText;
        public String passwordResetConfirmationText;
        public String passwordResetConfirmationTitle;
        public String paxField;
        public String placeholder;
        public String signUpButtonTitle;
        public String signUpConfirmationOpenEmailButton;
        public String signUpConfirmationSecondaryButtonTitle;
        public String signUpConfirmationSecondaryText;
        public String signUpConfirmationText;
        public String signUpConfirmationTitle;
        public String text;
        public String title;
        public boolean requireLegalConsent;
        public Map<String, Field> form = new HashMap<>();

        @JsonIgnore
        public Type getType() {
            return Type.fromId(type);
        }
    }

    /** A form field; fields are shown in their order. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Field implements Serializable, Comparable<Field> {
        public String type;
        public String label;
        public String placeholder;
        public boolean optional;
        public int order;
        public List<Value> values;

        @Override
        public int compareTo(Field other) {
            return Integer.compare(order, other.order);
        }

        public enum FieldType {
            Textfield, Email, Number, Password, Select;

            /** An unknown or missing type is a plain text field. */
            public static FieldType fromString(String type) {
                for (FieldType fieldType : values()) {
                    if (fieldType.name().equalsIgnoreCase(type)) {
                        return fieldType;
                    }
                }
                return Textfield;
            }
        }
    }

    /** One choice of a select field: the text shown (a translation key) and the value sent. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Value implements Serializable {
        public String text;
        public String value;
    }

    /** A landing-page footer link: a web page, or an e-mail with subject and body. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Footer implements Serializable {
        public String label;
        public String url;
        public String email;
        public String subject;
        public String body;
    }
}
