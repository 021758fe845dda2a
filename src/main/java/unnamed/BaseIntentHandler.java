package unnamed;

import java.util.ArrayList;

/**
 * Holds the check that a deserialized object read all its fields.
 */
public final class BaseIntentHandler {

    /**
     * Throws for the fields whose bit is set in goldenMask but not in seen; fieldNames holds the
     * name of each bit's field.
     */
    public static void throwMissingFieldException(int seen, int goldenMask, String[] fieldNames) {
        int missing = goldenMask & ~seen;
        ArrayList<String> names = new ArrayList<>();
        for (int i = 0; i < fieldNames.length; i++) {
            if ((missing & (1 << i)) != 0) {
                names.add(fieldNames[i]);
            }
        }
        throw new IllegalArgumentException("Missing fields: " + names);
    }
}
