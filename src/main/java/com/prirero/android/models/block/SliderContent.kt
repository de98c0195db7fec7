package com.prirero.android.models.block

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/** A slider block's content: its title; its pages are blocks of their own, from its data source. */
@JsonIgnoreProperties(ignoreUnknown = true)
class SliderContent : BlockContent()
