/*
 * Defines a tree of issues that can be passed through an Android Parcel, where each issue holds an
 * optional id, a title, content and its child issues. writeToParcel writes a presence flag, then
 * the id, both strings, the child count and each child in turn. CREATOR reads the fields back in
 * the same order and recurses once for each child. equals and hashCode compare all four fields, so
 * they also descend through the whole child tree.
 */
package com.synolin.consumer.misc.model

import android.os.Parcel
import android.os.Parcelable

class Issue(val id: Long?, val title: String?, val content: String?, var listOfIssues: List<Issue>) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Issue> = object : Parcelable.Creator<Issue> {
            // The read order must match writeToParcel exactly; for example, the values 0, "A",
            // null, 1 followed by one child's fields give an Issue with a null id and one nested
            // Issue.
            override fun createFromParcel(parcel: Parcel): Issue =
                Issue(
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.readString(),
                    parcel.readString(),
                    ArrayList<Issue>().apply { repeat(parcel.readInt()) { add(CREATOR.createFromParcel(parcel)) } }
                )

            override fun newArray(size: Int): Array<Issue?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Issue) return false

        if (id != other.id) return false
        if (title != other.title) return false
        if (content != other.content) return false
        if (listOfIssues != other.listOfIssues) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (content?.hashCode() ?: 0)
        // The child list's hash is built from each child's hashCode, so hashing walks the entire
        // subtree.
        result = 31 * result + listOfIssues.hashCode()

        return result
    }

    override fun toString(): String = "Issue(" +
        "id=$id, title=$title, content=$content, listOfIssues=$listOfIssues)"

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            // A 1 before the long marks an id that is present, and a lone 0 marks null, so the
            // reader knows whether a long follows.
            id?.also {
                writeInt(1)
                writeLong(it)
            } ?: writeInt(0)
            writeString(title)
            writeString(content)
            writeInt(listOfIssues.size)
            // Each child is written in full right after the count, so the reader can rebuild the
            // tree depth-first.
            listOfIssues.forEach { it.writeToParcel(out, flags) }
        }
    }
}
