package activityresult

import android.content.Intent
import android.content.IntentSender
import android.os.Parcel
import android.os.Parcelable

class IntentSenderRequest constructor(
    /**
     * Return [IntentSender] to be sent.
     */
    @JvmField val intentSender: IntentSender,
    /**
     * Return additional Intent data for use when starting the [IntentSender] or `null` if none has been provided.
     */
    @JvmField val fillInIntent: Intent?,
    /**
     * Return bit mask of Intent flags to be modified.
     */
    @JvmField val flagsMask: Int,
    /**
     * Return new bit mask Intent flags.
     */
    @JvmField val flagsValues: Int
) : Parcelable {
    override fun describeContents(): Int = 0
    /**
     * This order is the wire format: intentSender, fillInIntent, flagsMask, flagsValues. A reader
     * must use the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(intentSender, flags)
        // writeParcelable accepts null, so an absent fill-in intent is still written.
        dest.writeParcelable(fillInIntent, flags)
        dest.writeInt(flagsMask)
        dest.writeInt(flagsValues)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<IntentSenderRequest> =
            androidx.fragment.app.b(12) as Parcelable.Creator<IntentSenderRequest>
    }
}
