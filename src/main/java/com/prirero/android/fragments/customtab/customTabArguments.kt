package com.prirero.android.fragments.customtab

import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf
import com.prirero.android.utils.fragments.ChromeCustomTabsNavigator

/**
 * Arguments for the custom tab destination: the [url] parsed as the Uri that
 * [ChromeCustomTabsNavigator] opens.
 */
fun customTabArguments(url: String): Bundle =
    bundleOf(ChromeCustomTabsNavigator.URI_KEY to Uri.parse(url))
