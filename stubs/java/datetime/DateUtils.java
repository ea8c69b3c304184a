package datetime;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The scale SDK's date helpers (stand-in, see stubs/java/analysis/ScaleBytesAnalyzer.java). */
public final class DateUtils {
    private DateUtils() {}

    /** One Date the SDK reuses for its log lines. */
    public static final Date reusableDate = new Date();

    public static String formatTime(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(time));
    }
}
