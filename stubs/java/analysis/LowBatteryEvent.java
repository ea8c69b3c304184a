package analysis;


/** Stand-in for the scale SDK (see ScaleBytesAnalyzer): delivers one parsed frame to the app's listener. */
public final class LowBatteryEvent implements Runnable {
    private final ScaleBytesAnalyzer analyzer;

    public LowBatteryEvent(ScaleBytesAnalyzer analyzer) {
        this.analyzer = analyzer;

    }

    @Override
    public void run() {
        if (analyzer.listener != null) analyzer.listener.onLowBattery();
    }
}
