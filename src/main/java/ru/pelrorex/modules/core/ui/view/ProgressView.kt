/*
 * A ProgressBar with no added behaviour, usable from XML layouts.
 */
package ru.pelrorex.modules.core.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

class ProgressView(context: Context, attrs: AttributeSet?) : ProgressBar(context, attrs)
