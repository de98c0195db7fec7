/*
 * Holds the error text and numeric code from a server error body, read by Jackson through the
 * annotated getters ("error" and "error_code") because field auto-detection is turned off.
 * fromErrorResponse turns a raw response string into an instance and falls back to a shared empty
 * instance instead of throwing, and isErrorCodePresent tells callers whether a code was parsed.
 */
package com.prirero.android.dto;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.utils.ObjectMapperFactory;

import java.io.IOException;
import java.io.Serializable;

import o.Logger;

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
public class ServiceErrorInfo implements Serializable {
    private static final long serialVersionUID = 8864845309405215121L;
    /**
     * Returned for a null body and for every parse failure; it is not final and has public
     * setters, so changing it changes what every such caller sees.
     */
    public static ServiceErrorInfo nullStateObject = new ServiceErrorInfo();

    protected String errorText = null;
    protected Integer errorCode = null;

    public static ServiceErrorInfo fromErrorResponse(String errorResponse) {
        if (errorResponse == null)
            return nullStateObject;

        try {
            return ObjectMapperFactory.getMapper().readValue(errorResponse, ServiceErrorInfo.class);
        } catch (IOException e) {
            // A malformed or non-JSON body lands here and is logged rather than thrown, so the
            // caller gets the empty instance with both fields null.
            Logger.report(e, "Unable to parse server error response");
            return nullStateObject;
        }
    }

    /**
     * Ignored so Jackson does not treat this getter as an extra "errorCodePresent" property.
     */
    @JsonIgnore
    public boolean isErrorCodePresent() {
        return errorCode != null;
    }

    @JsonProperty("error_code")
    public Integer getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(Integer errorCode) {
        this.errorCode = errorCode;
    }

    @JsonProperty("error")
    public String getErrorText() {
        return errorText;
    }

    public void setErrorText(String errorText) {
        this.errorText = errorText;
    }

    @Override
    public String toString() {
        return "ServiceErrorInfo{" +
                "errorText='" + errorText + '\'' +
                ", errorCode=" + errorCode +
                '}';
    }
}
