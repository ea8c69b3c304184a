package analysis;


/** Stand-in for the scale SDK (see ScaleBytesAnalyzer): delivers one parsed frame to the app's listener. */
public final class UserSetEvent implements Runnable {
    private final ScaleBytesAnalyzer analyzer;

    public UserSetEvent(ScaleBytesAnalyzer analyzer) {
        this.analyzer = analyzer;

    }

    @Override
    public void run() {
        if (analyzer.listener != null) analyzer.listener.onUserSet();
    }
}
