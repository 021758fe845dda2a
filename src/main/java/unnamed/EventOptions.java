package unnamed;

import android.os.Bundle;
import android.os.Parcel;

/** The skill levels an event's range and a player's level are chosen from. */
public abstract class EventOptions {
    /** Levels 1.0 to 6.0 in steps of 0.5, as UiUtils.formatSkill shows them. */
    public static final String[] LEVELS = {
            "1.0", "1.5", "2.0", "2.5", "3.0", "3.5", "4.0", "4.5", "5.0", "5.5", "6.0"};

    /** The index in LEVELS nearest to the skill, kept within the array. */
    public static int levelIndex(double skill) {
        int index = (int) Math.round((skill - 1.0) / 0.5);
        return Math.max(0, Math.min(LEVELS.length - 1, index));
    }

    /**
     * Parcel writer (ParcelableBundle): an object or a field is its id in a header, its size and
     * its data. beginObject writes the header with room for the size and returns where the data
     * starts; endObject fills in the size.
     */
    public static int beginObject(Parcel out, int id) {
        out.writeInt(0xFFFF0000 | id);
        out.writeInt(0);
        return out.dataPosition();
    }

    public static void endObject(Parcel out, int start) {
        int end = out.dataPosition();
        out.setDataPosition(start - 4);
        out.writeInt(end - start);
        out.setDataPosition(end);
    }

    /** A null bundle writes no field. */
    public static void writeBundle(Parcel out, int id, Bundle bundle) {
        if (bundle == null) return;
        int start = beginObject(out, id);
        out.writeBundle(bundle);
        endObject(out, start);
    }

    /** Binds the value to the visitor. */
    public abstract void bindValue(ValueBinder visitor, Object value);
}
