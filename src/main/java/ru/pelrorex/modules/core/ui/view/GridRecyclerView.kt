/*
 * A RecyclerView that sets a two-column grid layout manager when it is created, so layouts need
 * not set one.
 */
package ru.pelrorex.modules.core.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {

    init {
        layoutManager = GridLayoutManager(context, 2)
    }
}
