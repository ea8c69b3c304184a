package ble;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in for the scale SDK's bound service (see analysis.ScaleBytesAnalyzer): it looks among the
 * phone's paired Bluetooth devices for body-fat scales (by the names the SDK knows) and tells the
 * registry's listeners about each; d() stops it and tells them to let go of their scales.
 */
public class BleServer extends Service {
    private final Set<String> reported = new LinkedHashSet<>();
    private boolean running;

    public final class LocalBinder extends Binder {
        public BleServer getServer() {
            return BleServer.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new LocalBinder();
    }

    static boolean isScale(String name) {
        if (TextUtils.isEmpty(name)) return false;
        return name.startsWith("Body Fat") || name.toLowerCase().contains("lnv_11") || name.startsWith("GOQii")
                || name.contains("Heart") || name.equals("Helement CB1") || name.equals("DiaMan BGM")
                || name.equals("PIPISHOU SCALE") || name.equals("Bariatric Scale");
    }

    /** Reports each paired scale once while the server runs. */
    public void scan() {
        running = true;
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled()) return;
        for (BluetoothDevice device : adapter.getBondedDevices()) {
            if (isScale(device.getName()) && reported.add(device.getAddress())) {
                for (BleListenerRegistry.Listener listener : BleListenerRegistry.Holder.INSTANCE.listeners) {
                    listener.onScaleFound(this, device);
                }
            }
        }
    }

    /** Stops the server: no more scans, and the listeners close their connections. */
    public void d() {
        if (!running) return;
        running = false;
        reported.clear();
        for (BleListenerRegistry.Listener listener : BleListenerRegistry.Holder.INSTANCE.listeners) {
            listener.onServerStopped();
        }
    }
}
