package com.prirero.android.utils.analytics.properties;

import com.prirero.android.models.ActivationInfo;

import o._calcOffset;

public final class LoginProperty extends _calcOffset {

    public ActivationInfo.Type type;
    public State state;
    /**
     * Boxed, so it can be null when no count is set.
     */
    public Integer attempts;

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
