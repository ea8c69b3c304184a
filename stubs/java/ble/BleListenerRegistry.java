package ble;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Stand-in for the scale SDK (see analysis.ScaleBytesAnalyzer): who hears what BleServer finds. */
public final class BleListenerRegistry {
    public final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public interface Listener {
        /** A scale the server found; the listener connects to it. */
        void onScaleFound(Context context, BluetoothDevice device);

        /** The server stopped: connections to scales are to be closed. */
        void onServerStopped();
    }

    public static final class Holder {
        public static final BleListenerRegistry INSTANCE = new BleListenerRegistry();
    }
}
