package analysis;

import listener.ScaleDataCallback;

/** Stand-in for the scale SDK (see ScaleBytesAnalyzer): the data callback of one scale product. */
public class ScaleProductCallback implements ScaleDataCallback {
    public final ScaleBlue scaleBlue;

    public ScaleProductCallback(String deviceName, String deviceAddress, ScaleMeasureListener listener) {
        scaleBlue = new ScaleBlue(new ScaleBytesAnalyzer(deviceName, deviceAddress, listener));
    }
}
