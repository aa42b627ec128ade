/*
 * One page of the comment list. It loads comments in its tab's order together with the user's
 * blacklist, and lets the user reply, edit, rate and block. These actions use NewCommentActivity,
 * the api and the hosting activity's Callback. items holds CommentItems and at most one
 * AppReviewItem, always at index 0. The adapter renders straight from items, and each change is
 * followed by the matching notify call. Actions that need a user go through afterLogin.
 * onNewCommentAdded and updateUserCommentsBlacklistState are the entry points for editor results
 * and blacklist changes that come from outside.
 */
package ru.pelrorex.modules.comments.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RatingBar
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import kotlinx.coroutines.launch
import ru.pelrorex.modules.comments.R
import ru.pelrorex.modules.comments.analytics.Screens
import ru.pelrorex.modules.comments.api.CommentsApi
import ru.pelrorex.modules.comments.api.params.CommentsOrder
import ru.pelrorex.modules.comments.api.params.ReplyData
import ru.pelrorex.modules.comments.di.components.CommentsComponent
import ru.pelrorex.modules.comments.ui.activities.NewCommentActivity
import ru.pelrorex.modules.comments.ui.items.CommentItem
import ru.pelrorex.modules.comments.ui.util.CommentsTab
import ru.pelrorex.modules.core.api.params.DocType
import ru.pelrorex.modules.core.di.Injector
import ru.pelrorex.modules.core.ui.fragments.BaseFragment
import ru.pelrorex.modules.core.ui.holders.BaseItemHolder
import ru.pelrorex.modules.core.ui.items.Item
import ru.pelrorex.modules.core.util.appreview.AppReviewManager

class CommentsFragment : BaseFragment() {

    interface Callback {
        fun onUserBlacklistStateChanged(userId: Long, isBlacklisted: Boolean)
        fun onCommentAppReviewClick()
    }

    /**
     * A single marker object, so rows can find it with == and indexOf and view types can be chosen
     * the same way.
     */
    private object AppReviewItem : Item

    @Inject
    lateinit var api: CommentsApi

    @Inject
    lateinit var appReviewManager: AppReviewManager

    private val objectId by lazy { requireArguments().getLong("extra_object_id") }
    /**
     * Falls back to the reply parcel's doc type when extra_type is missing, as
     * NewCommentActivity.send does. The !! throws if neither argument is present.
     */
    private val docType by lazy {
        requireArguments().getSerializable("extra_type") as DocType?
            ?: requireArguments().getParcelable<ReplyData>("extra_reply_parcel")!!.docType
    }
    /**
     * Reads 0 when the argument is missing.
     */
    private val tab by lazy { requireArguments().getInt("extra_tab_position") }
    /**
     * Recomputed on every read, because it depends on the lazily read arguments.
     */
    private val screen get() = Screens.getCommentsPage(docType, objectId, tab)
    /**
     * 0 means logged out; refresh then skips the blacklist request.
     */
    private val userId get() = authManager.user.id

    var currentOrder = CommentsOrder.NEW
        private set
    private val items = mutableListOf<Item>()
    /**
     * Ids of the authors hidden for the current user. refresh replaces the whole set.
     */
    private var blacklist = mutableSetOf<Long>()
    private val adapter = Adapter()
    /**
     * Sibling pages read this flag through parentFragmentManager to decide whether a review
     * request was already recorded for this screen.
     */
    private var reviewRequestRecorded = false

    override fun inject(injector: Injector) {
        injector.component<CommentsComponent>().inject(this)
    }

    /**
     * Loading starts before the view exists. Notifications sent before onCreateView attaches the
     * adapter reach no observers, and the later attach draws the current items.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        currentOrder = CommentsTab.byPosition(tab).order
        refresh()
    }

    /**
     * A bare RecyclerView is the whole view. A new one is built each time, but it reuses the same
     * adapter and items.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        RecyclerView(inflater.context).also {
            it.layoutManager = LinearLayoutManager(inflater.context)
            it.adapter = adapter
        }

    fun changeOrder(order: CommentsOrder) {
        currentOrder = order
        refresh()
    }

    /**
     * Comments and the blacklist are both fetched before items is replaced. Clearing the list also
     * removes any review item, and showAppReviewIfNeeded then decides again whether to add it.
     */
    fun refresh() {
        lifecycleScope.launch {
            val comments = api.getComments(docType, objectId, currentOrder)
            blacklist = if (userId != 0L) api.getBlacklist(userId).toMutableSet() else mutableSetOf()
            items.clear()
            items += comments
            adapter.notifyDataSetChanged()
            showAppReviewIfNeeded()
        }
    }

    /**
     * Ignores results for other objects. An edit replaces the row with the same id, or is dropped
     * if that comment is not loaded. A new comment goes to the end in OLD order and to the top
     * otherwise, below the review item. Example: items [AppReview, c7, c3] in NEW order plus new
     * c9 gives top = 1 and [AppReview, c9, c7, c3].
     */
    fun onNewCommentAdded(objectId: Long, item: CommentItem, isUpdated: Boolean) {
        if (objectId != this.objectId) return
        val index = items.indexOfFirst { it is CommentItem && it.id == item.id }
        when {
            isUpdated && index >= 0 -> {
                items[index] = item
                adapter.notifyItemChanged(index)
            }
            isUpdated -> return
            currentOrder == CommentsOrder.OLD -> {
                items += item
                adapter.notifyItemInserted(items.size - 1)
            }
            else -> {
                val top = if (items.firstOrNull() == AppReviewItem) 1 else 0
                items.add(top, item)
                adapter.notifyItemInserted(top)
            }
        }
    }

    /**
     * Only that author's rows are rebound. Their text switches between hidden and shown, and the
     * block button label flips.
     */
    fun updateUserCommentsBlacklistState(userId: Long, isBlacklisted: Boolean) {
        if (isBlacklisted) blacklist += userId else blacklist -= userId
        items.forEachIndexed { i, item -> if (item is CommentItem && item.userId == userId) adapter.notifyItemChanged(i) }
    }

    fun removeAppReviewItem() {
        val index = items.indexOf(AppReviewItem)
        // No-op when the review item is not in the list.
        if (index < 0) return
        items.removeAt(index)
        adapter.notifyItemRemoved(index)
    }

    private fun showAppReviewIfNeeded() {
        // Returns early if the item is already shown, so repeated calls after ratings add it at
        // most once.
        if (AppReviewItem in items || !appReviewManager.shouldShowNativeCommentRequest()) return
        // One request a screen: only the first of its pages to show the item records it, and a reload records none.
        if (parentFragmentManager.fragments.none { it is CommentsFragment && it.reviewRequestRecorded }) {
            appReviewManager.recordRequestFromComments()
        }
        // Set even when a sibling page already recorded the request, so this page also counts as
        // recorded for its siblings and for its own reloads.
        reviewRequestRecorded = true
        items.add(0, AppReviewItem)
        adapter.notifyItemInserted(0)
    }

    /**
     * The block runs in lifecycleScope only after continueAfterLogin emits, and it receives the
     * emitted user id. action and screen name the trigger of that call.
     */
    private fun afterLogin(action: String, block: suspend (Long) -> Unit) {
        authManager.continueAfterLogin(action, screen)
            .compose(unsubscribeOnDestroy())
            .subscribe { id -> lifecycleScope.launch { block(id) } }
    }

    /**
     * Called through the activity, so the editor's result arrives at the activity rather than this
     * fragment.
     */
    private fun reply(c: CommentItem) = afterLogin("comment_reply") {
        NewCommentActivity.startForReply(requireActivity(), ReplyData(objectId, docType, c.id, c.userName, c.text), screen, tab)
    }

    /**
     * No login wait is needed, because the edit button is shown only on the user's own comments.
     */
    private fun edit(c: CommentItem) =
        NewCommentActivity.startForUpdate(requireActivity(), c.id, c.text, docType, screen, objectId)

    /**
     * On success the rated copy replaces its row through the edit path of onNewCommentAdded, and
     * the rate may bring in the review item.
     */
    private fun rateUp(c: CommentItem) = afterLogin("comment_rate") { id ->
        val rated = api.rateUp(c.id, id)
        if (rated == null) {
            Toast.makeText(requireContext(), R.string.comment_rate_refused, Toast.LENGTH_SHORT).show()
            return@afterLogin
        }
        appReviewManager.recordRate("comment", 1)
        onNewCommentAdded(objectId, rated, true)
        showAppReviewIfNeeded()
    }

    /**
     * The new state is the opposite of current membership. The local set changes only through
     * updateUserCommentsBlacklistState; the cast to Callback throws ClassCastException if the host
     * does not implement it.
     */
    private fun toggleBlacklist(c: CommentItem) = afterLogin("comment_blacklist") { id ->
        val blacklisted = c.userId !in blacklist
        api.setBlacklisted(id, c.userId, blacklisted)
        (requireActivity() as Callback).onUserBlacklistStateChanged(c.userId, blacklisted)
    }

    /**
     * Records the rating, opens the review flow for that rating and notifies the host, in that
     * order.
     */
    private fun onAppReviewRated(rating: Float) {
        appReviewManager.recordReviewFromComment(rating)
        appReviewManager.openAppReviewFromComments(requireActivity(), rating)
        (requireActivity() as Callback).onCommentAppReviewClick()
    }

    private inner class CommentHolder(v: View) : BaseItemHolder<CommentItem>(v) {
        private val author = v.findViewById<TextView>(R.id.comment_author)!!
        private val text = v.findViewById<TextView>(R.id.comment_text)!!
        private val replyButton = v.findViewById<Button>(R.id.comment_reply)!!
        private val editButton = v.findViewById<Button>(R.id.comment_edit)!!
        private val rateButton = v.findViewById<Button>(R.id.comment_rate_up)!!
        private val blacklistButton = v.findViewById<Button>(R.id.comment_blacklist)!!

        /**
         * own and hidden are computed at bind time from the current userId and blacklist. That is
         * why notifyItemChanged alone is enough to show a block or unblock.
         */
        override fun bindData(data: CommentItem?) {
            val c = data!!
            val own = c.userId == userId
            val hidden = c.userId in blacklist
            // A reply shows both names through a format string; a top-level comment shows the
            // author only.
            author.text = if (c.replyTo == null) c.userName else getString(R.string.comment_reply_to, c.userName, c.replyTo)
            text.text = if (hidden) getString(R.string.comment_hidden) else c.text
            rateButton.text = getString(R.string.comment_rating, c.rating)
            // Only the author may edit, and only other people's comments can be blocked, so
            // exactly one of the two buttons is visible.
            editButton.isVisible = own
            blacklistButton.isVisible = !own
            blacklistButton.setText(if (hidden) R.string.comment_unblock else R.string.comment_block)
            replyButton.setOnClickListener { reply(c) }
            editButton.setOnClickListener { edit(c) }
            rateButton.setOnClickListener { rateUp(c) }
            blacklistButton.setOnClickListener { toggleBlacklist(c) }
        }
    }

    private inner class AppReviewHolder(v: View) : BaseItemHolder<Item>(v) {
        init {
            // The listener is set once, at creation, because the row binds no data. A rating of 0
            // is ignored.
            v.findViewById<RatingBar>(R.id.app_review_rating)!!.setOnRatingBarChangeListener { _, rating, _ ->
                if (rating > 0) onAppReviewRated(rating)
            }
        }

        override fun bindData(data: Item?) {}
    }

    private inner class Adapter : RecyclerView.Adapter<BaseItemHolder<*>>() {
        override fun getItemCount() = items.size

        /**
         * View type 1 marks the review row and 0 marks a comment.
         */
        override fun getItemViewType(position: Int) = if (items[position] == AppReviewItem) 1 else 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseItemHolder<*> {
            val inflater = LayoutInflater.from(parent.context)
            return if (viewType == 1) AppReviewHolder(inflater.inflate(R.layout.item_comment_app_review, parent, false))
            else CommentHolder(inflater.inflate(R.layout.item_comment, parent, false))
        }

        /**
         * Only comment rows bind data per position; the review row needs nothing.
         */
        override fun onBindViewHolder(holder: BaseItemHolder<*>, position: Int) {
            (holder as? CommentHolder)?.bindData(items[position] as CommentItem)
        }
    }
}
