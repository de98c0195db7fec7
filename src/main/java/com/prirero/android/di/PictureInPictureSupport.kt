package com.prirero.android.di

/**
 * Marks a screen that can shrink into picture-in-picture; its activity asks it for the
 * picture-in-picture parameters when the user leaves.
 */
interface PictureInPictureSupport
