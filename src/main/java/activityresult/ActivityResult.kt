package activityresult

import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable

/**
 * Contains a result code and an intent as a result of the activity.
 */
class ActivityResult(
    /**
     * Get any data returned by the called activity.
     */
    @JvmField val data: Intent?,
    /**
     * Get the integer result value returned from the called activity. This will
     * be one of [RESULT_CANCELED], [RESULT_OK], or a custom result resultCode.
     */
    @JvmField val resultCode: Int
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun toString(): String = buildString {
        append("ActivityResult{")
        append("resultCode=")
        // Known codes print by name. Others print as their number, e.g. resultCode=5.
        append(
            when (resultCode) {
                RESULT_OK -> "RESULT_OK"
                RESULT_CANCELED -> "RESULT_CANCELED"
                else -> resultCode.toString()
            }
        )
        append(", ")
        append("data=")
        // A null intent appends as "null".
        append(data)
        append("}")
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(resultCode)
        // A 0/1 flag says whether an Intent follows. The order here is resultCode, flag, then the
        // intent's fields, and a reader must consume them in that order.
        dest.writeInt(if (data == null) 0 else 1)
        data?.writeToParcel(dest, flags)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<ActivityResult> =
            androidx.fragment.app.b(11) as Parcelable.Creator<ActivityResult>
    }
}
