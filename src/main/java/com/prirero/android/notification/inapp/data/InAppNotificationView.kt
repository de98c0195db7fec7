package com.prirero.android.notification.inapp.data

import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * An inflated in-app banner and the bottom sheet behaviour that slides it in and out.
 */
class InAppNotificationView(val bottomSheetLayout: ViewGroup, val bottomSheetBehavior: BottomSheetBehavior<View>)
