package analysis;


/** Stand-in for the scale SDK (see ScaleBytesAnalyzer): delivers one parsed frame to the app's listener. */
public final class HistoryEndEvent implements Runnable {
    private final ScaleBytesAnalyzer analyzer;

    public HistoryEndEvent(ScaleBytesAnalyzer analyzer) {
        this.analyzer = analyzer;

    }

    @Override
    public void run() {
        if (analyzer.listener != null) analyzer.listener.onHistoryEnd();
    }
}
