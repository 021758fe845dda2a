/*
 * Parcelable wrapper that writes only its Bundle. headerData is never written to the parcel.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableBundle extends ParcelableBase {
    public final Bundle bundle;
    public DataMap headerData;

    public static final Parcelable.Creator<ParcelableBundle> CREATOR =
            new ParcelCreator((byte) 13);

    public ParcelableBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // beginObject returns the start position, which endObject needs to finish the object it
        // opened.
        int startPosition = EventOptions.beginObject(out, 20293);
        // The bundle is written under field id 2.
        EventOptions.writeBundle(out, 2, this.bundle);
        EventOptions.endObject(out, startPosition);
    }
}
