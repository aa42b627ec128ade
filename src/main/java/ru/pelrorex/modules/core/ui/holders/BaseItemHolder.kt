/*
 * Base view holder whose subclasses bind an item, which may be null, into their view.
 */
package ru.pelrorex.modules.core.ui.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseItemHolder<T>(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bindData(data: T?)
}
