package analysis;

import measure.SimpleMeasureResult;

/** Stand-in for the scale SDK (see ScaleBytesAnalyzer): delivers one parsed frame to the app's listener. */
public final class BodyMeasureEvent implements Runnable {
    private final ScaleBytesAnalyzer analyzer;
    private final SimpleMeasureResult record;
    public BodyMeasureEvent(ScaleBytesAnalyzer analyzer, SimpleMeasureResult record) {
        this.analyzer = analyzer;
        this.record = record;
    }

    @Override
    public void run() {
        if (analyzer.listener != null) analyzer.listener.onHistory(record);
    }
}
