/*
 * Jackson type token that keeps the full List<Map<String, Any>> type at runtime for decoding.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference

class CarouselNavFragmentSlidesTypeReference : TypeReference<List<Map<String, Any>>>()
