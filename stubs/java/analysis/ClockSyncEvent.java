package analysis;


/** Stand-in for the scale SDK (see ScaleBytesAnalyzer): delivers one parsed frame to the app's listener. */
public final class ClockSyncEvent implements Runnable {
    private final ScaleBytesAnalyzer analyzer;
    private final long time;
    public ClockSyncEvent(ScaleBytesAnalyzer analyzer, long time) {
        this.analyzer = analyzer;
        this.time = time;
    }

    @Override
    public void run() {
        if (analyzer.listener != null) analyzer.listener.onClock(time);
    }
}
