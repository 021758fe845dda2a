package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.pritetec.aceminsk.R;

public final class UiUtils {
    /** Prices and counts: no fraction when whole, "500" or "12.5". */
    public static final DecimalFormat NUMBER_FORMAT = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));

    private UiUtils() {
    }

    /** A skill level as the level lists show it, e.g. 3.5 gives "3.5". */
    public static String formatSkill(double skill) {
        return String.format(Locale.US, "%.1f", skill);
    }

    /** Up to two capital letters from the first two words; "" for an empty name. */
    public static String initials(String name) {
        StringBuilder result = new StringBuilder();
        for (String word : name.trim().split("\\s+")) {
            if (!word.isEmpty() && result.length() < 2) result.append(Character.toUpperCase(word.charAt(0)));
        }
        return result.toString();
    }

    /** A rounded pill in a faint shade of the colour, with text in the colour itself. */
    public static void tintPill(TextView view, int color) {
        GradientDrawable pill = new GradientDrawable();
        pill.setCornerRadius(999f);
        pill.setColor(Color.argb(40, Color.red(color), Color.green(color), Color.blue(color)));
        view.setBackground(pill);
        view.setTextColor(ColorStateList.valueOf(color));
    }

    /** The colour of a user status: ADMIN, ORGANIZER and PLAYER have their own, others share one. */
    public static int statusColorRes(String statusId) {
        if ("ADMIN".equals(statusId)) return R.color.accent_yellow;
        if ("ORGANIZER".equals(statusId)) return R.color.text_info_blue;
        if (statusId == null || "PLAYER".equals(statusId)) return R.color.text_muted;
        return R.color.attended_green;
    }
}
