/*
 * Shared Russian-locale formatters for the event day, the time and the form date, plus
 * capitalising of the day label.
 */
package unnamed;

import java.time.format.DateTimeFormatter;
import java.util.Locale;

public final class DateTimeFormats {
    private static final Locale RU = new Locale("ru");
    /** "суббота, 20 декабря" */
    public static final DateTimeFormatter DAY_FORMAT = DateTimeFormatter.ofPattern("EEEE, d MMMM", RU);
    public static final DateTimeFormatter TIME_FORMAT = DateTimeFormatter.ofPattern("HH:mm", RU);
    /** The form's date field, "20.12.2026". */
    public static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd.MM.yyyy", RU);
    /**
     * The same instance as TIME_FORMAT under a second name.
     */
    public static final DateTimeFormatter TIME = TIME_FORMAT;

    private DateTimeFormats() {
    }

    /** The day text with a capital first letter. */
    public static String formatDateLabel(String day) {
        // Upper-cases only the first character with Russian rules; an empty string is returned as
        // is, since substring(0, 1) would fail on it.
        return day.isEmpty() ? day : day.substring(0, 1).toUpperCase(RU) + day.substring(1);
    }
}
