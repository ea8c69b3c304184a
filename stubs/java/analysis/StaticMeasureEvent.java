package analysis;

import measure.MeasureResult;

/** Stand-in for the scale SDK (see ScaleBytesAnalyzer): delivers one parsed frame to the app's listener. */
public final class StaticMeasureEvent implements Runnable {
    private final ScaleBytesAnalyzer analyzer;
    private final MeasureResult result;
    public StaticMeasureEvent(ScaleBytesAnalyzer analyzer, MeasureResult result) {
        this.analyzer = analyzer;
        this.result = result;
    }

    @Override
    public void run() {
        if (analyzer.listener != null) analyzer.listener.onStaticMeasure(result);
    }
}
