package util;

/** The scale SDK's text helper (stand-in, see stubs/java/analysis/ScaleBytesAnalyzer.java). */
public final class MessageUtils {
    private MessageUtils() {}

    /** Joins a note to a text that may be null. */
    public static String append(String text, String note) {
        return text == null ? note : text + note;
    }
}
