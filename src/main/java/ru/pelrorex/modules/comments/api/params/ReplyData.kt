/*
 * Parcelable that carries the comment being answered from the list to the editor. writeToParcel
 * and createFromParcel must handle the fields in the same order. Changing one side alone shifts
 * every later read and misreads the parcel.
 */
package ru.pelrorex.modules.comments.api.params

import android.os.Parcel
import android.os.Parcelable
import ru.pelrorex.modules.core.api.params.DocType

class ReplyData(val objectId: Long, val docType: DocType, val commentId: Long, val userName: String, val text: String) :
    Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(p: Parcel, flags: Int) {
        p.writeLong(objectId)
        p.writeSerializable(docType)
        p.writeLong(commentId)
        p.writeString(userName)
        p.writeString(text)
    }

    companion object CREATOR : Parcelable.Creator<ReplyData> {
        override fun createFromParcel(p: Parcel) =
            ReplyData(p.readLong(), p.readSerializable() as DocType, p.readLong(), p.readString()!!, p.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<ReplyData>(size)
    }
}
