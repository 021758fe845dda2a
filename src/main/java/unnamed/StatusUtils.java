/*
 * Holds shared helpers: a one-decimal rating format with US symbols, trimmed field text, and a
 * status color looked up by id.
 */
package unnamed;

import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public final class StatusUtils {
    /** Ratings with one decimal, e.g. "4.5". */
    public static final DecimalFormat decimalFormat = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US));

    private StatusUtils() {
    }

    /**
     * The text is trimmed, so a field of spaces gives an empty string.
     */
    public static String textOf(TextView field) {
        return field.getText().toString().trim();
    }

    public static int colorFor(String statusId) {
        return UiUtils.statusColorRes(statusId);
    }
}
