/*
 * Shared machinery for the tours. A host activity walks a list of step factories, and base
 * fragments cover plain, sign-in and push-setting steps. A step's next may save first; it then
 * asks the host to show the following step or, after the last, to end the tour. Push steps share
 * one activity-scoped TourPushViewModel. Rows are filled through TourAdapter by bindPush or by
 * per-screen lambdas.
 */
package ru.pelrorex.modules.tour.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import ru.pelrorex.modules.core.categories.CategoriesManager
import ru.pelrorex.modules.core.categories.coAddFavoriteCategory
import ru.pelrorex.modules.core.categories.coGetFavoriteCategoriesIds
import ru.pelrorex.modules.core.categories.coList
import ru.pelrorex.modules.core.categories.coRemoveFavouriteCategoryById
import ru.pelrorex.modules.core.di.Injector
import ru.pelrorex.modules.core.ui.activities.BaseActivity
import ru.pelrorex.modules.core.ui.activities.MainActivity
import ru.pelrorex.modules.core.ui.fragments.BaseFragment
import ru.pelrorex.modules.core.ui.items.Item
import ru.pelrorex.modules.core.ui.items.push.PushSettingItem
import ru.pelrorex.modules.core.user.SessionManager
import ru.pelrorex.modules.storage.model.categories.Category
import ru.pelrorex.modules.tour.R
import ru.pelrorex.modules.tour.di.TourComponent
import ru.pelrorex.modules.tour.new_tour.ui.fragments.TourPushViewModel
import timber.log.Timber

/**
 * The application object must implement Injector or this cast fails; the dialog fragments call
 * this from onAttach.
 */
fun tourComponent(context: Context): TourComponent = (context.applicationContext as Injector).component()

/** Shows the tour's steps one after another; after the last one the tour is done and the main screen opens. */
abstract class TourHostActivity : BaseActivity() {

    @Inject
    lateinit var sessionManager: SessionManager

    // Factories rather than fragments: each call builds a fresh instance for show.
    abstract val steps: List<() -> Fragment>

    // Zero-based index of the shown step; only onCreate and next change it.
    var step = 0
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tour)
        // After recreation the saved index comes back and the fragment manager restores the shown
        // step, so begin runs only on a first start.
        step = savedInstanceState?.getInt(STEP) ?: 0
        if (savedInstanceState == null) begin()
    }

    protected open fun begin() = show()

    protected fun show() {
        // Replaces the container with a new fragment for the current step. Making it the primary
        // navigation fragment lets back pop that fragment's child back stack first.
        val fragment = steps[step]()
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, fragment)
            .setPrimaryNavigationFragment(fragment)
            .commit()
    }

    fun next() {
        // For example, with 3 steps at step 2, the increment gives 3, which is not below 3, so the
        // tour ends here.
        if (++step < steps.size) return show()
        // The tour is marked as shown before the main screen starts, and then this activity
        // closes.
        sessionManager.setTourShown()
        startActivity(MainActivity.intent(this))
        finish()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(STEP, step)
    }

    private companion object {
        const val STEP = "tour_step"
    }
}

/** A step whose `button_next` or `skip_text` moves the tour on. */
abstract class TourStepFragment(@LayoutRes layoutId: Int) : BaseFragment(layoutId) {

    /**
     * Throws if the fragment sits in any activity other than a TourHostActivity.
     */
    protected val tour get() = requireActivity() as TourHostActivity

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Either view is optional, and both do the same thing.
        for (id in intArrayOf(R.id.button_next, R.id.skip_text)) view.findViewById<View>(id)?.setOnClickListener { next() }
    }

    open fun next() = tour.next()
}

/** A step whose `button_login` signs in and then moves the tour on. */
abstract class TourAuthStepFragment(@LayoutRes layoutId: Int) : TourStepFragment(layoutId) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // button_login must exist or this throws. A failed login is only logged as a warning, and
        // the step stays.
        view.findViewById<View>(R.id.button_login)!!.setOnClickListener {
            authManager.continueAfterLogin()
                .compose(unsubscribeOnDestroyView())
                .subscribe({ next() }, { Timber.w(it) })
        }
    }
}

/** A step listing the push settings in `recycler_view`; moving on saves them. */
abstract class TourPushStepFragment(@LayoutRes layoutId: Int) : TourStepFragment(layoutId) {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Scoped to the activity, so the push steps and the help dialog in one activity share one
     * instance.
     */
    private val vm by activityViewModels<TourPushViewModel> { viewModelFactory }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setting items get the push row layout and anything else gets the header row; only
        // setting items are bound.
        view.findViewById<RecyclerView>(R.id.recycler_view)!!.adapter = TourAdapter<Item>(vm.items,
            { if (it is PushSettingItem) R.layout.item_tour_push else R.layout.item_tour_push_header }
        ) { itemView, item -> if (item is PushSettingItem) bindPush(itemView, item, vm) }
    }

    override fun next() {
        vm.saveSettings()
        super.next()
    }
}

/** Shows a push setting; its switch only when [vm] takes the changes. */
fun bindPush(view: View, item: PushSettingItem, vm: TourPushViewModel?) {
    view.findViewById<ImageView>(R.id.icon)!!.setImageResource(item.iconId)
    view.findViewById<TextView>(R.id.title)!!.setText(item.titleId)
    view.findViewById<TextView>(R.id.description)!!.setText(item.descriptionId)
    view.findViewById<View>(R.id.arrow)!!.isVisible = item.isArrowEnabled
    view.findViewById<CompoundButton>(R.id.switch1)!!.run {
        // Help rows pass no view model, so their switch is hidden.
        isVisible = vm != null
        // The listener is cleared first so that setting isChecked on a reused row does not report
        // a change to the previous item's listener.
        setOnCheckedChangeListener(null)
        isChecked = item.isChecked
        setOnCheckedChangeListener { _, checked -> vm?.onItemCheckedChange(item, checked) }
    }
}

/**
 * A RecyclerView adapter whose layout function returns a layout resource that also serves as the
 * view type. Bind runs with the adapter as receiver, so a row can refresh the adapter.
 */
class TourAdapter<T>(
    var items: List<T>,
    private val layout: (T) -> Int,
    private val bind: TourAdapter<T>.(View, T) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    fun show(items: List<T>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = layout(items[position])

    /**
     * viewType is the layout id returned by getItemViewType, so it is inflated directly.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = bind(holder.itemView, items[position])
}

/** The categories with the user's choice of favourites; [save] stores the choice. */
class TourFavorites(private val manager: CategoriesManager) {

    var categories = emptyList<Category>()
        private set
    /**
     * The ids picked now; rows read it to draw their check marks.
     */
    val chosen = mutableSetOf<Long>()
    /**
     * The ids stored at load time, which save compares against.
     */
    private var saved = emptySet<Long>()

    suspend fun load() {
        categories = manager.coList()
        saved = manager.coGetFavoriteCategoriesIds().toSet()
        chosen += saved
    }

    fun toggle(category: Category) {
        // remove returns false for an id that is not present, and that id is then added.
        if (!chosen.remove(category.id)) chosen += category.id
    }

    suspend fun save() {
        // Writes only the differences. For example, with saved {1, 2} and chosen {2, 3}, 3 is
        // added, 1 is removed and 2 is untouched. Ids outside the loaded categories are never
        // touched.
        for (category in categories) when {
            category.id in chosen && category.id !in saved -> manager.coAddFavoriteCategory(category)
            category.id !in chosen && category.id in saved -> manager.coRemoveFavouriteCategoryById(category.id)
        }
    }
}
