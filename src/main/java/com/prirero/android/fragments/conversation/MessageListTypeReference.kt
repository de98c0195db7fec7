/*
 * Jackson type token for decoding JSON into a list of mutable maps.
 */
package com.prirero.android.fragments.conversation

import com.fasterxml.jackson.core.type.TypeReference

internal class MessageListTypeReference : TypeReference<List<MutableMap<String, Any>>>()
