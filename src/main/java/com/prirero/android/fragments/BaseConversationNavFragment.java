/*
 * Gives conversation screens the conversation id and the participants map read from the nav doc's
 * data-source context.
 */
package com.prirero.android.fragments;

import com.prirero.android.helpers.CouchTyper;
import com.prirero.android.models.navdoc.NavDoc;

import java.util.Collections;
import java.util.Map;

import o.BaseNavView;

public abstract class BaseConversationNavFragment<ND extends NavDoc, V extends BaseNavView<?, ?>> extends NavFragment<ND, V> {

    public String getConversationId() {
        Object objectId = navDoc.getDsContext().get("conversation_id");
        // A missing id yields an empty string rather than null.
        if (objectId == null) {
            return "";
        }
        return objectId.toString();
    }

    public Map<String, String> getAllParticipants() {
        Map<String, String> users = CouchTyper.toMap(navDoc.getDsContext().get("participants"), CouchTyper.FAIL.LOG);
        // A missing or unconvertible value yields an immutable empty map.
        if (users == null) {
            return Collections.emptyMap();
        }
        return users;
    }

}
