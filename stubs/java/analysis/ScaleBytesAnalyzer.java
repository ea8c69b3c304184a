package analysis;

import android.os.Handler;
import android.os.Looper;

import measure.MeasureResult;
import measure.ScaleUtils;
import measure.SimpleMeasureResult;

/**
 * Stand-in for the BLE body-composition scale's SDK (Chipsea/BestHealth), which can't be had here.
 * The SDK's frame parser itself is the project's scale/ble/ScaleGattManager; this stand-in keeps
 * the parser's state (the last frame, the last accepted reading, the pending user set) and hands
 * the parsed events to the app's listener on the main thread. The SDK's other pieces are in
 * stubs/java: listener.*, measure.*, packet.WritePacket, shared.SharedHolder, datetime.DateUtils,
 * util.MessageUtils, logging.ResourceUrls, ble.BleServer / BleListenerRegistry, BestHealth's
 * BhSex / BhPeopleType and Chipsea's CSBiasAPI; scalesim.BodyFatScale plays the scale itself.
 */
public class ScaleBytesAnalyzer {
    public byte[] lastData;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean pendingUserSet;
    public String deviceName;
    public String deviceAddress;
    public long lastMeasureTime;
    public final ScaleMeasureListener listener;

    public ScaleBytesAnalyzer(String deviceName, String deviceAddress, ScaleMeasureListener listener) {
        this.deviceName = deviceName;
        this.deviceAddress = deviceAddress;
        this.listener = listener;
    }

    /** A heart-rate scale's history frame: weight, fat and time as the plain scales', no composition. */
    public void parseHeartRateHistory(int cmdCode, byte[] value) {
        SimpleMeasureResult record = new SimpleMeasureResult();
        if (!readPlain(value, record)) return;
        record.historyFlag = (value[18] & 0xff) == 170;
        handler.post(new BodyMeasureEvent(this, record));
    }

    /** A heart-rate scale's measurement: live while its time is zero, else the final reading. */
    public void parseHeartRateMeasure(int cmdCode, byte[] value) {
        MeasureResult result = new MeasureResult();
        if (!readPlain(value, result)) return;
        result.weightOnly = true;
        if ("0-00-00 00:00:00".equals(result.measureTime)) handler.post(new DynamicMeasureEvent(this, result));
        else handler.post(new StaticMeasureEvent(this, result));
    }

    private boolean readPlain(byte[] value, SimpleMeasureResult result) {
        if (value.length < 19) return false;
        result.weight = ScaleUtils.round(ScaleUtils.toInt(value[5], value[4]) / 10.0F);
        result.fat = ScaleUtils.round(ScaleUtils.toInt(value[7], value[6]) / 10.0F);
        result.impedance = ScaleUtils.toInt(value[17], value[16]);
        result.measureTime = ScaleUtils.toInt(value[9], value[8]) + "-" + ScaleUtils.padTwo("" + (value[10] & 0xff)) + "-"
                + ScaleUtils.padTwo("" + (value[11] & 0xff)) + " " + ScaleUtils.padTwo("" + (value[12] & 0xff)) + ":"
                + ScaleUtils.padTwo("" + (value[13] & 0xff)) + ":" + ScaleUtils.padTwo("" + (value[14] & 0xff));
        result.fatUnit = "%";
        result.weightUnit = "kg";
        result.deviceAddress = deviceAddress;
        result.deviceName = deviceName;
        return true;
    }
}
