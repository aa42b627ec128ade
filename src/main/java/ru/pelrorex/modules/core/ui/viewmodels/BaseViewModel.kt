/*
 * View models take all screen input through onEvent as UIEvent objects.
 */
package ru.pelrorex.modules.core.ui.viewmodels

import androidx.lifecycle.ViewModel

abstract class BaseViewModel : ViewModel() {
    abstract fun onEvent(event: UIEvent)
}

interface UIEvent

interface UIState
