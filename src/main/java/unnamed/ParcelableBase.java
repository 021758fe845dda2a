package unnamed;

import android.os.Parcelable;

/** A Parcelable without file descriptors. */
public abstract class ParcelableBase implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
