package com.prirero.android.legalrequirements.data

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.JsonNodeFactory

/**
 * Body of legal/documents/<brand>/cache-all: listOfLinks maps each document url to its HTML by
 * language, listOfPdf maps each language to its PDF url.
 */
class CachedLegalDocumentsContainer {
    var listOfLinks: JsonNode = JsonNodeFactory.instance.objectNode()
    var listOfPdf: JsonNode? = null
}
