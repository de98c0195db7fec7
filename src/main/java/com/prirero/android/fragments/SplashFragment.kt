package com.prirero.android.fragments

import androidx.fragment.app.Fragment
import com.grainger.nssm2020.R

/**
 * The navigation graph's start destination: a progress view shown while PrireRoActivity works out
 * where the app opens (the landing page, an event's sync or the event list) and navigates there.
 */
class SplashFragment : Fragment(R.layout.loading_view)
