/*
 * Extends the template row calculator with the fields of a message row. The base preCalculateRow
 * runs first, then each extra field is rendered from its template key. createInfoObject returns a
 * new ConversationRowInfo on each call.
 */
package com.prirero.android.adapters.recyclerviews;

import com.prirero.android.ui.inflaters.rowinfo.ConversationRowInfo;
import com.prirero.android.utils.RenderValues;

import o.TemplateRowInfoCalculator;

/**
 * Builds the message rows of a conversation (conversation_row): each field the ConversationAdapter
 * shows is rendered from the nav doc's template of the same key.
 */
public final class ConversationRowInfoCalculator extends TemplateRowInfoCalculator<ConversationRowInfo> {

    @Override
    public ConversationRowInfo preCalculateRow(RenderValues renderValues) {
        ConversationRowInfo rowInfo = super.preCalculateRow(renderValues);
        rowInfo.id = renderString(renderValues, "id");
        rowInfo.conversationId = renderString(renderValues, "conversation_id");
        rowInfo.pid = renderString(renderValues, "pid");
        rowInfo.body = renderString(renderValues, "body");
        rowInfo.time = renderString(renderValues, "time");
        // readStatus is rendered from the key "status", not from a key named after the field.
        rowInfo.readStatus = renderString(renderValues, "status");
        rowInfo.dateNotification = renderString(renderValues, "date_notification");
        rowInfo.systemNotification = renderString(renderValues, "system_notification");
        rowInfo.callEvent = renderString(renderValues, "call_event");
        return rowInfo;
    }

    @Override
    protected ConversationRowInfo createInfoObject() {
        return new ConversationRowInfo();
    }
}
