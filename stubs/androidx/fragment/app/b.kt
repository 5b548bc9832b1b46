// Stands in for the R8-merged Parcelable.Creator of androidx.activity's ActivityResult (kind 11) and IntentSenderRequest (kind 12).
package androidx.fragment.app

import android.os.Parcel
import android.os.Parcelable

class b(kind: Int) : Parcelable.Creator<Any?> {
    override fun createFromParcel(source: Parcel): Any? = null
    override fun newArray(size: Int): Array<Any?> = arrayOfNulls(size)
}
