/*
 * Logs any upstream exception and completes the flow normally instead of rethrowing.
 */
package com.prirero.android.models.ds

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import timber.log.Timber

fun <T> Flow<T>.logErrors(): Flow<T> = catch { Timber.e(it) }
