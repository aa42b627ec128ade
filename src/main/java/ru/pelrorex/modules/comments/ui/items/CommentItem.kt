/*
 * A comment row item that can travel through a Parcel, for example inside a Bundle. writeToParcel
 * and createFromParcel must keep the same field order, because the parcel stores values without
 * names.
 */
package ru.pelrorex.modules.comments.ui.items

import android.os.Parcel
import android.os.Parcelable
import ru.pelrorex.modules.core.ui.items.Item

data class CommentItem(
    val id: Long,
    val userId: Long,
    val userName: String,
    val text: String,
    val replyTo: String?,
    val rating: Int
) : Item, Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(p: Parcel, flags: Int) {
        p.writeLong(id)
        p.writeLong(userId)
        p.writeString(userName)
        p.writeString(text)
        p.writeString(replyTo)
        p.writeInt(rating)
    }

    companion object CREATOR : Parcelable.Creator<CommentItem> {
        /**
         * The two !! assert that userName and text were written non-null; only replyTo may read
         * back as null.
         */
        override fun createFromParcel(p: Parcel) = CommentItem(
            p.readLong(), p.readLong(), p.readString()!!, p.readString()!!, p.readString(), p.readInt()
        )

        override fun newArray(size: Int) = arrayOfNulls<CommentItem>(size)
    }
}
