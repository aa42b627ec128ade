/*
 * Each constant carries the drawable that a floating action button shows.
 */
package ru.pelrorex.modules.core.ui.view.assist

import androidx.annotation.DrawableRes
import ru.pelrorex.modules.core.R

enum class FabConfig(@DrawableRes val icon: Int) {
    FAB_ADD(R.drawable.ic_fab_add),
    FAB_WRITE(R.drawable.ic_fab_write)
}
