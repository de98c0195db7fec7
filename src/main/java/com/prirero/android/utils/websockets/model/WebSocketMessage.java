/*
 * Base for messages sent over a web socket: subclasses supply the type, callers may set a reply
 * id, and toString renders the message as JSON through the shared mapper.
 */
package com.prirero.android.utils.websockets.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.prirero.android.utils.ObjectMapperFactory;

import java.io.Serializable;

import o.Logger;

public abstract class WebSocketMessage
    implements Serializable {

    protected String type;

    @JsonProperty("replyId")
    protected String replyId;

    @JsonProperty("type")
    public abstract String getType();

    /**
     * Returns this so the call can be chained while building a message.
     */
    public WebSocketMessage expectResponseFromServer(String replyId) {
        this.replyId = replyId;
        return this;
    }

    private static ObjectMapper objectMapper = ObjectMapperFactory.getMapper();

    /**
     * If serialization fails, the error is reported and Object's default text is returned instead.
     */
    @Override
    public String toString() {
        try {
            return objectMapper.writeValueAsString(this);
        } catch (JsonProcessingException e) {
            Logger.report(e);
        }
        return super.toString();
    }


}
