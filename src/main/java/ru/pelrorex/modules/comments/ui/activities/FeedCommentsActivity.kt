/*
 * Shows the comments for one object as tabbed pages in a pager, and starts the comment editor for
 * replies, new comments and edits. onCreate first fills the object id, feed id and doc type from
 * the launching intent or from saved state. Then it builds the pager, the tabs and the write
 * button, and reopens the tab index stored in preferences. selectedTab is shared by the tab
 * listener, the write button, the analytics calls, the rotation handling and onStop, which stores
 * it. docType must be set before onResume, the write button and onSaveInstanceState run, because
 * they all unwrap it with !!.
 */
package ru.pelrorex.modules.comments.ui.activities

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.MenuItem
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.pelrorex.modules.comments.R
import ru.pelrorex.modules.comments.analytics.Screens
import ru.pelrorex.modules.comments.api.params.CommentsOrder
import ru.pelrorex.modules.comments.api.params.ReplyData
import ru.pelrorex.modules.comments.databinding.ActivityCommentsBinding
import ru.pelrorex.modules.comments.di.components.CommentsComponent
import ru.pelrorex.modules.comments.ui.adapters.CommentsPagesAdapter
import ru.pelrorex.modules.comments.ui.fragments.CommentsFragment
import ru.pelrorex.modules.comments.ui.items.CommentItem
import ru.pelrorex.modules.comments.ui.util.CommentsTab
import ru.pelrorex.modules.comments.ui.views.CommentTab
import ru.pelrorex.modules.core.api.params.DocType
import ru.pelrorex.modules.core.di.Injector
import ru.pelrorex.modules.core.ui.activities.ToolbarActivity
import ru.pelrorex.modules.core.ui.view.assist.FabConfig
import ru.pelrorex.modules.utils.ConnectivityUtils

/**
 * As the fragments' Callback, the activity passes blacklist and app-review events on to every
 * attached CommentsFragment.
 */
class FeedCommentsActivity : ToolbarActivity(), CommentsFragment.Callback {

    private val binding by viewBinding<ActivityCommentsBinding>()

    private var objectId: Long = 0
    /**
     * Index of the current pager page: set by the tab listener, read from preferences with a
     * default of 1 in onCreate, and stored again in onStop.
     */
    private var selectedTab: Int = 0
    private var docType: DocType? = null
    /**
     * Stays false until the first onResume, which logs the screen itself, so the tab selections
     * made during setup are not logged a second time.
     */
    private var firstLaunchTracked: Boolean = false
    /**
     * True only while onConfigurationChanged moves the pager, so those moves do not change
     * selectedTab or send analytics.
     */
    private var configurationIsChanging: Boolean = false
    private lateinit var adapter: CommentsPagesAdapter
    /**
     * title, thumb and time are read only on first creation and are not saved in the instance
     * state, so after the activity is recreated they are empty strings.
     */
    private var title: String = ""
    private var thumb: String = ""
    private var time: String = ""
    private var feedId: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs before the pager is built, because the tab listener, the write button and onResume
        // all rely on docType and objectId.
        checkInitialData(savedInstanceState)
        setContentView(R.layout.activity_comments)

        restrictElevation()

        // The adapter receives the intent extras, so the values the launchers put there reach the
        // pages.
        adapter = CommentsPagesAdapter(this, intent.extras)

        binding.pager.adapter = adapter

        TabLayoutMediator(binding.tabs, binding.pager) { tab, position ->
            tab.text = getString(CommentsTab.byPosition(position).nameRes)
        }.attach()

        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                if (configurationIsChanging) return
                selectedTab = tab.position
                if (firstLaunchTracked) {
                    // Sends a screen event only for tab changes after the first resume.
                    analytics.trackScreenStart(Screens.getCommentsPage(docType!!, objectId, selectedTab))
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {
                if (tab.position == 0) {
                    // Reselecting the first tab toggles its sort order
                    findFragmentByPosition(0)!!.run {
                        // Going from NEW to OLD marks the custom tab view as ascending. The cast
                        // relies on changeTabView in onStart having set a CommentTab on tab 0.
                        if (currentOrder == CommentsOrder.NEW) {
                            (tab.customView as CommentTab).ascending = true
                            changeOrder(CommentsOrder.OLD)
                        } else {
                            (tab.customView as CommentTab).ascending = false
                            changeOrder(CommentsOrder.NEW)
                        }
                    }
                }
            }
        })

        selectedTab = preferences.adapter.get("selected_comments_tab_index", 1)
        // Keeps up to two pages on each side of the current one, so the fragment loops below can
        // find pages that are off screen.
        binding.pager.offscreenPageLimit = 2
        binding.pager.setCurrentItem(selectedTab, false)

        setupFab(FabConfig.FAB_WRITE, false) {
            // With no connection, a snackbar is shown and nothing else happens.
            if (ConnectivityUtils.notConnected(this)) {
                Snackbar.make(binding.pager, R.string.error_check_connection, Snackbar.LENGTH_LONG).show()
                return@setupFab
            }
            val docType = docType!!
            // The screen name uses the tab selected at the moment of the tap, and the same value
            // is passed to continueAfterLogin and to analytics.
            val screen = Screens.getCommentsPage(docType, objectId, selectedTab)
            authManager.continueAfterLogin("comment_add", screen)
                .compose(unsubscribeOnDestroy())
                .subscribe {
                    // false picks the comments-page screen name rather than the new-comment one.
                    val fromScreen = defineFromScreen(docType, objectId, false)
                    analytics.track("comment_add", screen, screen)
                    NewCommentActivity.start(this, feedId, objectId, docType, fromScreen, thumb, title, time)
                }
        }
    }

    /**
     * Matches on the "extra_tab_position" argument, not on pager order, and returns null if no
     * fragment for that position exists yet.
     */
    private fun findFragmentByPosition(position: Int): CommentsFragment? {
        return supportFragmentManager.fragments.filterIsInstance<CommentsFragment>().firstOrNull {
            it.arguments?.getInt("extra_tab_position", -1) == position
        }
    }

    /**
     * On first launch, the extras choose the mode. A reply parcel starts the reply editor,
     * "started_to_add_new" starts a new comment, and "old_text" starts an edit. Without a reply
     * parcel, objectId and docType come from plain extras.
     */
    private fun checkInitialData(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            if (intent.hasExtra("extra_reply_parcel")) {
                val replyData: ReplyData? = intent.getParcelableExtra("extra_reply_parcel")
                objectId = replyData!!.objectId
                docType = replyData.docType
                NewCommentActivity.startForReply(this, replyData, defineFromScreen(docType, objectId, true), selectedTab)
            } else {
                // objectId falls back to 0, while a missing "extra_type" makes the cast or the !!
                // throw.
                objectId = intent.getLongExtra("extra_object_id", 0)
                docType = intent.extras!!.getSerializable("extra_type") as DocType
            }

            thumb = intent.getStringExtra("thumb") ?: ""
            title = intent.getStringExtra("feed_title") ?: ""
            time = intent.getStringExtra("posted_time") ?: ""
            feedId = intent.getLongExtra("extra_feed_id", 0)

            val shouldStartNewComment = intent.getBooleanExtra("started_to_add_new", false)
            if (shouldStartNewComment) {
                NewCommentActivity.start(this, feedId, objectId, docType, defineFromScreen(docType, objectId, true), thumb, title, time)
            }

            val oldText = intent.getStringExtra("old_text")
            if (oldText != null) {
                // If "comment_id" is missing, the edit is started with -1.
                val commentId = intent.getLongExtra("comment_id", -1)
                val fromScreen = intent.getStringExtra("from_screen")
                NewCommentActivity.startForUpdate(this, commentId, oldText, docType!!, fromScreen, objectId)
            }
        } else {
            // Only objectId, feedId and docType are restored, and docType is rebuilt from its
            // saved name by DocType.byName.
            objectId = savedInstanceState.getLong("extra_object_id")
            feedId = savedInstanceState.getLong("extra_feed_id")
            docType = DocType.byName(savedInstanceState.getString("doc_type")!!)
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start but installs the custom tab view only once, because of the null
        // check.
        changeTabView()
    }

    override fun onResume() {
        super.onResume()
        analytics.trackScreenStart(Screens.getCommentsPage(docType!!, objectId, selectedTab))
        firstLaunchTracked = true
    }

    /**
     * Both branches build a screen name for the same object. Only the page variant includes
     * selectedTab.
     */
    private fun defineFromScreen(type: DocType?, objectId: Long, isNewComment: Boolean): String {
        return if (isNewComment) Screens.getNewCommentScreen(type!!, objectId)
        else Screens.getCommentsPage(type!!, objectId, selectedTab)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 2015 with RESULT_OK and non-null data is handled. The returned item
        // and its updated flag go to every attached CommentsFragment.
        if (requestCode == 2015) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                val isCommentUpdated = data.getBooleanExtra("is_comment_updated", false)
                val item = data.getParcelableExtra<CommentItem?>("added_comment_item")
                supportFragmentManager.fragments.filterIsInstance<CommentsFragment>()
                        .forEach { fragment ->
                            fragment.onNewCommentAdded(objectId, item!!, isCommentUpdated)
                            // Reload the list shortly after the new comment was added
                            lifecycleScope.launch {
                                // Waits 500 ms, then refreshes only if the fragment is still
                                // added, since it may have been removed during the delay.
                                delay(500)
                                if (fragment.isAdded) {
                                    fragment.refresh()
                                }
                            }
                        }
            }
        }
        // super runs for every request code, handled or not.
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun inject(injector: Injector) {
        injector.component<CommentsComponent>().inject(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putLong("extra_object_id", objectId)
        outState.putLong("extra_feed_id", feedId)
        // Stores the doc type by typeName, the form that DocType.byName reads back in
        // checkInitialData.
        outState.putString("doc_type", docType!!.typeName)
        super.onSaveInstanceState(outState)
    }

    override fun onStop() {
        // Saved on stop, so the next launch opens the same tab.
        preferences.adapter.put("selected_comments_tab_index", selectedTab)
        super.onStop()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    private fun changeTabView() {
        if (binding.tabs.getTabAt(0)?.customView == null) {
            binding.tabs.getTabAt(0)?.customView = CommentTab(this)
        }
    }

    override fun onDestroy() {
        removeFab()
        super.onDestroy()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The flag is raised only around the two setCurrentItem calls, so the temporary page
        // change does not overwrite selectedTab.
        configurationIsChanging = true
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
                || newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Switch away and back so the pager redraws the selected page
            // With smoothScroll off, jumping one page back and then forward forces a redraw. For
            // example, tab 2 goes to 1 and then to 2. For tab 0 both calls target 0, so the page
            // does not change.
            binding.pager.setCurrentItem(maxOf(selectedTab - 1, 0), false)
            binding.pager.setCurrentItem(selectedTab, false)
        }
        configurationIsChanging = false
    }

    /**
     * Every attached CommentsFragment gets the new blacklist state, whichever tab is shown.
     */
    override fun onUserBlacklistStateChanged(userId: Long, isBlacklisted: Boolean) {
        supportFragmentManager.fragments.forEach { fragment ->
            if (fragment is CommentsFragment) {
                fragment.updateUserCommentsBlacklistState(userId, isBlacklisted)
            }
        }
    }

    override fun onCommentAppReviewClick() {
        supportFragmentManager.fragments.forEach { fragment ->
            if (fragment is CommentsFragment) {
                fragment.removeAppReviewItem()
            }
        }
    }

    companion object {

        @JvmStatic
        fun start(act: Activity, feedId: Long, objectId: Long, type: DocType, shouldStartNewComment: Boolean,
                  feedImage: String?, feedTitle: String?, categoryId: Long?, time: CharSequence,
                  specialTargetingMap: ArrayList<String>) {
            val intent = Intent(act, FeedCommentsActivity::class.java).apply {
                putExtra("extra_type", type)
                putExtra("extra_feed_id", feedId)
                putExtra("extra_object_id", objectId)
                // categoryId is a nullable Long, so putExtra stores it as a boxed Serializable
                // value, not as a primitive long.
                putExtra("extra_category_id", categoryId)
                putExtra("started_to_add_new", shouldStartNewComment)
                putExtra("feed_title", feedTitle)
                putExtra("thumb", feedImage)
                putExtra("posted_time", time)
                // The list is stored under "extra_tags_items" and reaches the pages only through
                // the extras given to the adapter.
                putExtra("extra_tags_items", specialTargetingMap)
            }
            act.startActivity(intent)
        }

        fun startForReply(act: Activity, replyData: ReplyData, feedId: Long) {
            val intent = Intent(act, FeedCommentsActivity::class.java).apply {
                // The doc type is not written as a separate extra, because checkInitialData reads
                // it from the reply parcel.
                putExtra("extra_reply_parcel", replyData)
                putExtra("extra_feed_id", feedId)
                putExtra("extra_object_id", replyData.objectId)
            }
            act.startActivity(intent)
        }

        fun startForUpdate(activity: Activity, commentId: Long, oldText: String, docType: DocType,
                           fromScreen: String, objectId: Long) {
            val intent = Intent(activity, FeedCommentsActivity::class.java).apply {
                putExtra("extra_object_id", objectId)
                putExtra("extra_type", docType)
                putExtra("comment_id", commentId)
                putExtra("from_screen", fromScreen)
                putExtra("old_text", oldText)
            }
            // Started for a result with request code 2015, the same code that onActivityResult
            // handles.
            activity.startActivityForResult(intent, 2015)
        }
    }
}
