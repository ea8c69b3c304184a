package analysis;

import measure.MeasureResult;
import measure.SimpleMeasureResult;

/** Stand-in for the scale SDK (see ScaleBytesAnalyzer): what the app hears from the scale's frames. */
public interface ScaleMeasureListener {
    default void onClock(long scaleTime) {}

    default void onWakeUp() {}

    default void onSleep() {}

    default void onLowBattery() {}

    default void onUserSet() {}

    /** A record from the scale's memory. */
    default void onHistory(SimpleMeasureResult record) {}

    default void onHistoryEnd() {}

    /** The weight while the member is still stepping on. */
    void onDynamicMeasure(MeasureResult result);

    /** The final reading with its body composition. */
    void onStaticMeasure(MeasureResult result);
}
