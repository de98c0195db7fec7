package com.prirero.android.spotmanmenu

// Treats any two items as matching.
internal val AlwaysTrueMatcher = { _: Any?, _: Any -> true }
