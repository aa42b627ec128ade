/*
 * Shows one feed of statuses in a RecyclerView, chosen by the type name and tag id in the fragment
 * arguments. Each onStart rebuilds the list from StatusesSource and, on the MY feed for a
 * signed-in user, puts an add-status row first. Tapping that row opens NewStatusActivity tagged
 * with this screen's title; tapping a status opens its comments.
 */
package ru.pelrorex.modules.statuses.ui.fragments

import android.os.Bundle
import android.text.format.DateUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import ru.pelrorex.modules.comments.ui.activities.FeedCommentsActivity
import ru.pelrorex.modules.core.api.params.DocType
import ru.pelrorex.modules.core.di.Injector
import ru.pelrorex.modules.core.ui.fragments.BaseFragment
import ru.pelrorex.modules.core.ui.holders.BaseItemHolder
import ru.pelrorex.modules.core.ui.items.Item
import ru.pelrorex.modules.statuses.R
import ru.pelrorex.modules.statuses.api.Status
import ru.pelrorex.modules.statuses.api.StatusType
import ru.pelrorex.modules.statuses.databinding.AddStatusViewBinding
import ru.pelrorex.modules.statuses.di.components.StatusesComponent
import ru.pelrorex.modules.statuses.sources.StatusesSource
import ru.pelrorex.modules.statuses.ui.activities.NewStatusActivity
import ru.pelrorex.modules.statuses.ui.holder.AddNewStatusViewHolder
import ru.pelrorex.modules.statuses.ui.items.AddStatusItem

class StatusesListFragment : BaseFragment(R.layout.fragment_list), AddNewStatusViewHolder.AddStatusCallback {

    @Inject
    lateinit var statusesSource: StatusesSource

    private val adapter = ItemsAdapter()

    /**
     * Read on each access; it throws if the arguments or this key are missing, and newInstance
     * always stores the key.
     */
    private val screen get() = requireArguments().getString(ARG_SCREEN)!!

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.requireViewById<RecyclerView>(R.id.list).also {
            it.layoutManager = LinearLayoutManager(context)
            it.adapter = adapter
        }
    }

    override fun onStart() {
        super.onStart()
        // Reloading in onStart means that returning from NewStatusActivity shows the new status,
        // because publish cleared the source's cache.
        val type = StatusType.getByName(requireArguments().getString(ARG_TYPE)!!)
        val items = ArrayList<Item>()
        if (type == StatusType.MY && authManager.isUserAuthorized) items += AddStatusItem(authManager.user.avatar)
        items += statusesSource.load(type, requireArguments().getLong(ARG_TAG_ID))
        adapter.items = items
    }

    override fun onClick() {
        NewStatusActivity.startForAdd(requireActivity(), screen)
    }

    private fun openComments(status: Status) {
        // The relative text, such as "5 minutes ago", is computed against the current time when
        // the row is tapped.
        val time = DateUtils.getRelativeTimeSpanString(status.time).toString()
        FeedCommentsActivity.start(requireActivity(), status.id, status.id, DocType.STATUS, false, null,
            status.text, null, time, ArrayList())
    }

    override fun inject(injector: Injector) {
        injector.component<StatusesComponent>().inject(this)
    }

    private inner class StatusHolder(parent: ViewGroup) :
        BaseItemHolder<Status>(layoutInflater.inflate(android.R.layout.simple_list_item_2, parent, false)) {

        override fun bindData(data: Status?) {
            // Only view type 1 reaches this holder, and onStart puts only statuses under that
            // type.
            val status = data!!
            itemView.requireViewById<TextView>(android.R.id.text1).text = status.author
            itemView.requireViewById<TextView>(android.R.id.text2).text = status.text
            // The listener is replaced on each bind so that a recycled row opens the status it now
            // shows.
            itemView.setOnClickListener { openComments(status) }
        }
    }

    private inner class ItemsAdapter : RecyclerView.Adapter<BaseItemHolder<Item>>() {
        var items: List<Item> = emptyList()
            set(value) {
                field = value
                // A full refresh is signalled because each onStart supplies a freshly built list.
                notifyDataSetChanged()
            }

        override fun getItemCount() = items.size

        override fun getItemViewType(position: Int) = if (items[position] is AddStatusItem) 0 else 1

        @Suppress("UNCHECKED_CAST")
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = (if (viewType == 0) {
            AddNewStatusViewHolder(AddStatusViewBinding.inflate(layoutInflater, parent, false), this@StatusesListFragment)
        } else StatusHolder(parent)) as BaseItemHolder<Item>

        override fun onBindViewHolder(holder: BaseItemHolder<Item>, position: Int) = holder.bindData(items[position])
    }

    companion object {
        private const val ARG_TYPE = "type"
        private const val ARG_TAG_ID = "tag_id"
        private const val ARG_SCREEN = "screen"

        @Suppress("UNUSED_PARAMETER")
        fun newInstance(type: StatusType, title: String, isSection: Boolean) = newInstance(type.name, 0, title)

        /**
         * The arguments live in a Bundle so a fragment recreated by the system can still read them
         * in onStart.
         */
        fun newInstance(typeName: String, tagId: Long, title: String) = StatusesListFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_TYPE, typeName)
                putLong(ARG_TAG_ID, tagId)
                putString(ARG_SCREEN, title)
            }
        }
    }
}
