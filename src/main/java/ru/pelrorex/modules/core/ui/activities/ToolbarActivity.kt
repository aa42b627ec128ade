package ru.pelrorex.modules.core.ui.activities

import android.view.Gravity
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import io.reactivex.ObservableTransformer
import io.reactivex.subjects.PublishSubject
import ru.pelrorex.modules.core.ui.view.assist.FabConfig
import ru.pelrorex.modules.core.util.DimensUtils

/** The theme's action bar is the toolbar; the FAB floats over the content, outside the screen's own layout. */
open class ToolbarActivity : BaseActivity() {

    var fab: FloatingActionButton? = null
        private set

    private val destroyed = PublishSubject.create<Unit>()

    /** The window's action bar never scrolls away, so there is nothing to allow. */
    fun allowToolbarScroll() {}

    fun restrictElevation() {
        supportActionBar?.elevation = 0f
    }

    fun showToolbar() {
        supportActionBar?.show()
    }

    /** [hideOnScroll] needs a coordinator layout, which the screens here don't have. */
    fun setupFab(config: FabConfig, hideOnScroll: Boolean, onClick: Runnable) {
        removeFab()
        val margin = DimensUtils.dipToPix(this, 16f).toInt()
        val params = FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.BOTTOM or Gravity.END)
        params.setMargins(margin, margin, margin, margin)
        val fab = FloatingActionButton(this)
        fab.setImageResource(config.icon)
        fab.setOnClickListener { onClick.run() }
        findViewById<FrameLayout>(android.R.id.content)!!.addView(fab, params)
        this.fab = fab
    }

    fun removeFab() {
        fab?.let { (it.parent as? FrameLayout)?.removeView(it) }
        fab = null
    }

    fun <T> unsubscribeOnDestroy(): ObservableTransformer<T, T> =
        ObservableTransformer { it.takeUntil(destroyed) }

    override fun onDestroy() {
        destroyed.onNext(Unit)
        super.onDestroy()
    }
}
