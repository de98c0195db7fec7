/*
 * Jackson type token that keeps the List<Map<String, Any?>> element types when parsing.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference

internal class SessionsAgendaTypeReference : TypeReference<List<Map<String, Any?>>>()
