package analysis;

import measure.MeasureResult;

/** Stand-in for the scale SDK (see ScaleBytesAnalyzer): delivers one parsed frame to the app's listener. */
public final class DynamicMeasureEvent implements Runnable {
    private final ScaleBytesAnalyzer analyzer;
    private final MeasureResult result;
    public DynamicMeasureEvent(ScaleBytesAnalyzer analyzer, MeasureResult result) {
        this.analyzer = analyzer;
        this.result = result;
    }

    @Override
    public void run() {
        if (analyzer.listener != null) analyzer.listener.onDynamicMeasure(result);
    }
}
