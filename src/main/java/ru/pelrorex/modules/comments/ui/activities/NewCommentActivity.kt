/*
 * Editor opened for result with request code 2015 by one of three starters. The starter sets the
 * mode through intent extras: a reply parcel, a nonzero comment_id for an edit, or neither for a
 * new comment. onCreate chooses the title and context line from those extras. It fills in the
 * input only on a fresh start, so a recreated activity keeps the user's typing. send checks the
 * text and the connection, waits for login through authManager, calls the api in a coroutine and
 * returns the resulting item.
 */
package ru.pelrorex.modules.comments.ui.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject
import kotlinx.coroutines.launch
import ru.pelrorex.modules.comments.R
import ru.pelrorex.modules.comments.api.CommentsApi
import ru.pelrorex.modules.comments.api.params.ReplyData
import ru.pelrorex.modules.comments.di.components.CommentsComponent
import ru.pelrorex.modules.core.api.params.DocType
import ru.pelrorex.modules.core.di.Injector
import ru.pelrorex.modules.core.ui.activities.ToolbarActivity
import ru.pelrorex.modules.utils.ConnectivityUtils

/** Writes a new comment, a reply or an edit and hands the result back under "added_comment_item". */
class NewCommentActivity : ToolbarActivity() {

    @Inject
    lateinit var api: CommentsApi

    override fun inject(injector: Injector) {
        injector.component<CommentsComponent>().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_comment)
        val reply = intent.getParcelableExtra<ReplyData>("extra_reply_parcel")
        // A missing extra reads as 0, so 0 means "not an edit".
        val commentId = intent.getLongExtra("comment_id", 0)
        // Reply is checked first, then edit. An intent carrying both a reply parcel and a
        // comment_id is titled as a reply.
        setTitle(if (reply != null) R.string.comment_reply else if (commentId != 0L) R.string.comment_edit else R.string.new_comment)
        // Replies show the quoted author and text. Otherwise the feed title is shown, which only
        // start() puts in, so an edit shows an empty context line.
        findViewById<TextView>(R.id.comment_context)!!.text =
            reply?.let { getString(R.string.comment_reply_context, it.userName, it.text) } ?: intent.getStringExtra("feed_title")
        val input = findViewById<EditText>(R.id.comment_input)!!
        // On recreation the EditText restores its own text. Setting it again here would overwrite
        // the user's changes with old_text.
        if (savedInstanceState == null) input.setText(intent.getStringExtra("old_text"))
        findViewById<TextView>(R.id.comment_send)!!.setOnClickListener { send(input, reply, commentId) }
    }

    private fun send(input: EditText, reply: ReplyData?, commentId: Long) {
        // Trimming makes whitespace-only input count as empty.
        val text = input.text.toString().trim()
        // 0 stands for "no error" because 0 is never a valid resource id. An empty text is
        // reported before connectivity is checked.
        val error = if (text.isEmpty()) R.string.comment_empty else if (ConnectivityUtils.notConnected(this)) R.string.error_check_connection else 0
        if (error != 0) {
            Snackbar.make(input, error, Snackbar.LENGTH_LONG).show()
            return
        }
        val objectId = intent.getLongExtra("extra_object_id", 0)
        // start() and startForUpdate() put extra_type, but startForReply does not. The doc type
        // then comes from the reply parcel, and the !! assumes that parcel is present whenever
        // extra_type is missing.
        val docType = intent.getSerializableExtra("extra_type") as DocType? ?: reply!!.docType
        val fromScreen = intent.getStringExtra("from_screen") ?: ""
        // The request is sent only inside the subscriber, using the user id the login flow emits
        // as the author.
        authManager.continueAfterLogin("comment_send", fromScreen)
            .compose(unsubscribeOnDestroy())
            .subscribe { userId ->
                lifecycleScope.launch {
                    // A nonzero commentId means an edit. New comments and replies both use
                    // addComment, with replyToId 0 for a top-level comment.
                    val item = if (commentId != 0L) api.editComment(commentId, userId, text)
                    else api.addComment(docType, objectId, userId, authManager.user.name, text, reply?.commentId ?: 0)
                    // Analytics label: an edit takes precedence, then a reply, otherwise "add".
                    analytics.track("comment_send", if (commentId != 0L) "edit" else if (reply != null) "reply" else "add", fromScreen)
                    // is_comment_updated tells the receiver to replace an existing item rather
                    // than insert a new one.
                    setResult(Activity.RESULT_OK, Intent().putExtra("added_comment_item", item).putExtra("is_comment_updated", commentId != 0L))
                    finish()
                }
            }
    }

    companion object {
        /**
         * Every starter goes through here with request code 2015, which the calling activity's
         * onActivityResult has to match.
         */
        private fun open(activity: Activity, extras: Intent.() -> Unit) =
            activity.startActivityForResult(Intent(activity, NewCommentActivity::class.java).apply(extras), 2015)

        /**
         * Starts a new top-level comment. docType may be null, and title becomes the context line.
         */
        fun start(activity: Activity, feedId: Long, objectId: Long, docType: DocType?, fromScreen: String,
                  thumb: String, title: String, time: String) = open(activity) {
            putExtra("extra_object_id", objectId)
            putExtra("extra_type", docType)
            putExtra("from_screen", fromScreen)
            putExtra("feed_title", title)
        }

        /**
         * Only the object id is copied out as its own extra. The doc type stays inside the parcel,
         * and send() and CommentsFragment read it from there when extra_type is absent.
         */
        fun startForReply(activity: Activity, replyData: ReplyData, fromScreen: String, tab: Int) = open(activity) {
            putExtra("extra_object_id", replyData.objectId)
            putExtra("extra_reply_parcel", replyData)
            putExtra("from_screen", fromScreen)
        }

        /**
         * comment_id switches the editor into edit mode, and old_text fills in the input.
         */
        fun startForUpdate(activity: Activity, commentId: Long, oldText: String, docType: DocType,
                           fromScreen: String?, objectId: Long) = open(activity) {
            putExtra("extra_object_id", objectId)
            putExtra("extra_type", docType)
            putExtra("comment_id", commentId)
            putExtra("old_text", oldText)
            putExtra("from_screen", fromScreen)
        }
    }
}
