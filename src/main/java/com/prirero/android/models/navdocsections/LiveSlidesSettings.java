/*
 * Holds live slides settings read from JSON and supplies defaults for any value left out: a
 * refresh interval of 2, a request timeout of 30 and a built-in URL template. Only a non-empty
 * session id makes the settings valid.
 */
package com.prirero.android.models.navdocsections;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.utils.RenderValues;

import java.io.Serializable;

import o.TemplateRenderer;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, isGetterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class LiveSlidesSettings implements Serializable {

    private static final long serialVersionUID = -8266353928211793177L;
    private static final int defaultRefreshInterval = 2;
    private static final int defaultTimeOutInterval = 30;
    private static final String defaultLiveSlidesUrlTemplate = "{{cloudinstanceurl}}/_fphandler/api/v1/eid/{{{eid}}}/slidesession/{{{session_id}}}/slide";

    @JsonProperty("session_id") String mSessionId;
    @JsonProperty("refresh_interval") Integer mRefreshInterval;
    @JsonProperty("request_timeout") Integer mTimeOutToCancelRequest;
    @JsonProperty("session_url") String mLiveSlidesUrlTemplate;


    public boolean isValid() {
        return !TextUtils.isEmpty(mSessionId);
    }

    public int getRefreshInterval() {
        return mRefreshInterval != null ? mRefreshInterval : defaultRefreshInterval;
    }

    /**
     * The return type is boxed, but the default means this never returns null.
     */
    public Integer getTimeOutToCancelRequest(){
        return mTimeOutToCancelRequest != null ? mTimeOutToCancelRequest : defaultTimeOutInterval;
    }

    public String getLiveSlidesUrl(){
        // A null or empty configured template falls back to the built-in one.
        final String requestUrl = !TextUtils.isEmpty(mLiveSlidesUrlTemplate) ? mLiveSlidesUrlTemplate : defaultLiveSlidesUrlTemplate;
        final RenderValues renderValues = new RenderValues();

        // Only session_id is added to the render values before the template is rendered.
        renderValues.put("session_id", mSessionId);
        return TemplateRenderer.render(requestUrl, renderValues);
    }
}
