/*
 * Base SafeParcelable whose describeContents always returns 0, so it never reports file
 * descriptors in its contents.
 */
package app.parcel;

public abstract class AbstractSafeParcelable implements SafeParcelable {
    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }
}
