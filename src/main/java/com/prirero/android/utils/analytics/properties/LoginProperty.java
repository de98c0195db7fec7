package com.prirero.android.utils.analytics.properties;

import com.prirero.android.models.ActivationInfo;

import o.EventProperty;

public final class LoginProperty extends EventProperty {

    public ActivationInfo.Type type;
    public State state;
    /**
     * The server's error code of a failed login; boxed, so it can be null when there is none.
     */
    public Integer errorCode;

    /**
     * Each constant carries its lowercase text in value, e.g. Ko gives "ko".
     */
    public static enum State {
        Ok("ok"), Ko("ko"), Unknown("unknown");

        public String value;

        State(String value) {
            this.value = value;
        }
    }

}
