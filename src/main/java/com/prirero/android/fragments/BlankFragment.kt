package com.prirero.android.fragments

import androidx.fragment.app.Fragment

/** The destination of a nav document whose kind the app does not know: an empty screen. */
class BlankFragment : Fragment()
