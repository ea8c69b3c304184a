package listener;

import android.bluetooth.BluetoothDevice;

/** Stand-in for the scale SDK's connection listener (see stubs/java/analysis/ScaleBytesAnalyzer.java). */
public interface ScaleListener {
    void onGattConnected(BluetoothDevice device);

    void onNotifyEnabled(BluetoothDevice device);

    void onDisconnected();
}
