/*
 * Runs a block once a lifecycle is at least STARTED, either right away or through a one-shot
 * observer. It also maps null or empty strings to null.
 */
package ru.pelrorex.modules.core.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

inline fun Lifecycle.doWhenStarted(crossinline block: () -> Unit) = when {
    currentState >= Lifecycle.State.STARTED -> block()
    else -> addObserver(object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            // Run once when the lifecycle reaches STARTED, then stop observing
            if (currentState >= Lifecycle.State.STARTED) {
                removeObserver(this)
                block()
            }
        }
    })
}

/**
 * For example, "" and null give null, and "a" gives "a".
 */
fun String?.getIfNotEmpty() = this?.takeIf(String::isNotEmpty)
