package unnamed;

/** A notification's expanded text, applied by NotificationBuilder.build. */
public final class BigTextStyle {
    public CharSequence bigText;
}
