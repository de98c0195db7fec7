package com.prirero.android.bottombar

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.bottombar.data.BottomNavItem

/**
 * Jackson type reference for a list of bottom bar items
 */
class BottomNavItemListReference : TypeReference<List<BottomNavItem>>()
