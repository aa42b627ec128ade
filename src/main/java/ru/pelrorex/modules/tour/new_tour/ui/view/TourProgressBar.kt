/*
 * A ProgressBar that defaults to the horizontal style, so it draws a bar rather than a spinner.
 */
package ru.pelrorex.modules.tour.new_tour.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

class TourProgressBar(context: Context, attrs: AttributeSet?) :
    ProgressBar(context, attrs, android.R.attr.progressBarStyleHorizontal)
