package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/** 13: ParcelableBundle, read back as its writeToParcel wrote it with EventOptions' writer. */
public final class ParcelCreator implements Parcelable.Creator<ParcelableBundle> {
    public final byte kind;

    public ParcelCreator(byte kind) {
        this.kind = kind;
    }

    @Override
    public ParcelableBundle createFromParcel(Parcel in) {
        // The object's header and size, then its fields, each a header, a size and the value.
        in.readInt();
        int end = in.readInt() + in.dataPosition();
        Bundle bundle = null;
        while (in.dataPosition() < end) {
            int field = in.readInt() & 0xFFFF;
            int next = in.readInt() + in.dataPosition();
            if (field == 2) bundle = in.readBundle(ParcelableBundle.class.getClassLoader());
            in.setDataPosition(next);
        }
        return new ParcelableBundle(bundle);
    }

    @Override
    public ParcelableBundle[] newArray(int size) {
        return new ParcelableBundle[size];
    }
}
