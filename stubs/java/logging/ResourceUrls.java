package logging;

import android.util.Log;

/** The scale SDK's log (stand-in, see stubs/java/analysis/ScaleBytesAnalyzer.java): Android's log. */
public final class ResourceUrls {
    private ResourceUrls() {}

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    public static void logError(String tag, String message) {
        Log.e(tag, message);
    }
}
