package com.prirero.android.di

import com.prirero.android.helpers.ContrastModeHelper
import o.AppComponents
import o.PrireRoRepository
import o.TranslationLookup

/** A part of the app that takes its shared components from AppComponents. */
interface PrireRoComponent

fun PrireRoComponent.getContrastModeHelper(): ContrastModeHelper = AppComponents.contrastModeHelper

/** The repository that holds the active event. */
fun PrireRoComponent.getEventSession(): PrireRoRepository = AppComponents.repository

fun PrireRoComponent.getTranslationManager(): TranslationLookup = AppComponents.translator
