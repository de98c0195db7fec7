/*
 * Handles taps on an app-script button by running its action and reporting the outcome through the
 * OnResult callback. When the button's action has a non-empty path and params, the view's click
 * listener is removed and the action runs as a flow on the shared app scope. Only the first
 * emitted value is used: a list turns into replacement buttons, and a map changes the button's
 * label and icon in place. Otherwise the plain AppScriptInfo, if one was given, runs directly and
 * no callback fires. The listener is attached again afterwards so the button can be tapped again.
 */
package com.prirero.android.models

import android.text.TextUtils
import android.view.View
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import o.Logger
import o.AppComponents

class AppScriptButtonClickListener
constructor(
    private val appScriptInfo: AppScriptInfo? = null,
    private val blockInfo: BlockInfo<*, *>? = null,
    private val appScriptButton: AppScriptButton? = null,
    private val viewHolder: BlockCreator.BlockViewHolder? = null,
    private val listener: OnResult? = null
) : View.OnClickListener {

    override fun onClick(v: View) {
        try {
            val path = appScriptButton?.action?.path

            if (!TextUtils.isEmpty(path) && appScriptButton?.action?.params != null) {

                // Removing the listener for the length of the run keeps repeated taps from
                // starting the same action twice. It is put back further down.
                v.setOnClickListener(null)
                AppComponents.scope.launch {

                    val executor: AppScriptsExecutor = AppComponents.appScriptsExecutor

                    val dispatchResult = executor.executeAppScriptFlow<Any>(appScriptButton.action)
                        .catch {
                            v.setOnClickListener(this@AppScriptButtonClickListener)

                            if (listener != null && blockInfo != null) {
                                listener.onError(it, viewHolder, blockInfo)
                            }
                        }
                        .firstOrNull()

                    // A result that is neither a List nor a Map is dropped without any callback.
                    dispatchResult?.let { result ->
                        val mapper: ObjectMapper = ObjectMapperFactory.getMapper()
                        if (result is List<*>) {
                            // A list result replaces the button with new actions
                            val actions: List<AppScriptButton> =
                                mapper.convertValue(result, object : TypeReference<List<AppScriptButton>>() {})
                            listener?.onSuccess(viewHolder, appScriptButton, blockInfo, actions)
                        } else if (result is Map<*, *>) {
                            // A map result updates the label and icon of the button
                            val values: Map<String, Any> =
                                mapper.convertValue(result, object : TypeReference<Map<String, Any>>() {})
                            (values["label"] as? String)?.let { label -> appScriptButton.label = label }
                            (values["icon_url"] as? String)?.let { iconUrl -> appScriptButton.iconUrl = iconUrl }
                            // An empty actions list is passed here because the changes are carried
                            // by the button object, which was changed above.
                            listener?.onSuccess(viewHolder, appScriptButton, blockInfo, emptyList())
                        }
                    }
                    // Also after a failure or an empty result, so the button can be tapped again.
                    v.postDelayed({ v.setOnClickListener(this@AppScriptButtonClickListener) }, 500L)
                }
            } else {
                // This path gives no result and no callback, and nothing happens when
                // appScriptInfo is null.
                appScriptInfo?.let { AppComponents.appScriptsExecutor.executeAppScript(it) }
            }
        } catch (e: Exception) {
            // Only the synchronous setup and the direct execute path fall inside this try. The
            // launched coroutine runs later, outside it.
            Logger.report(e)
        }
    }

    // ==========================
    // Interfaces
    // ==========================

    interface OnResult {

        fun onSuccess(
            viewHolder: BlockCreator.BlockViewHolder?,
            action: AppScriptButton?,
            blockInfo: BlockInfo<*, *>?,
            actions: List<AppScriptButton>
        )

        fun onError(
            error: Throwable,
            viewHolder: BlockCreator.BlockViewHolder?,
            blockInfo: BlockInfo<*, *>?
        )
    }
}
