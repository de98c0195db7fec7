/*
 * Jackson type token for converting a value to a string-keyed map.
 */
package com.prirero.android.ui.virtualsessions.qna

import com.fasterxml.jackson.core.type.TypeReference

class UserMapTypeReference : TypeReference<Map<String, Any?>>()
