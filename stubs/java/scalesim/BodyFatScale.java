package scalesim;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import java.util.Calendar;
import java.util.UUID;

/**
 * Stand-in for the BLE body-composition scale itself (a device that can't be had here). It holds
 * the scale's GATT profile (service 0000faa0-..., a write and a notify characteristic with its
 * client configuration descriptor) and builds the frames a Chipsea body-fat scale notifies, all
 * 0x8D, payload length, command: clock (0x98), live and final measurement (0x9D, a live one has a
 * zero time), history record (0xA0) and its end (0xA9), wake-up (0x90) and low battery (0xA4).
 * play() notifies one frame to the app's GATT callback, as the radio would.
 */
public final class BodyFatScale {
    public static final UUID SERVICE = UUID.fromString("0000faa0-0000-1000-8000-00805f9b34fb");
    public static final UUID WRITE = UUID.fromString("0000faa1-0000-1000-8000-00805f9b34fb");
    public static final UUID NOTIFY = UUID.fromString("0000faa2-0000-1000-8000-00805f9b34fb");
    public static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    public final BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);

    public BodyFatScale() {
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(WRITE,
                BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(NOTIFY,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(CCCD,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(write);
        service.addCharacteristic(notify);
    }

    /** Notifies one frame on the notify characteristic. */
    public void play(BluetoothGatt gatt, BluetoothGattCallback callback, byte[] frame) {
        BluetoothGattCharacteristic notify = service.getCharacteristic(NOTIFY);
        notify.setValue(frame);
        callback.onCharacteristicChanged(gatt, notify);
    }

    private static byte[] frame(int command, byte... payload) {
        byte[] frame = new byte[payload.length + 3];
        frame[0] = (byte) 0x8D;
        frame[1] = (byte) payload.length;
        frame[2] = (byte) command;
        System.arraycopy(payload, 0, frame, 3, payload.length);
        return frame;
    }

    public static byte[] clock(Calendar time) {
        int year = time.get(Calendar.YEAR);
        return frame(0x98, (byte) year, (byte) (year >> 8), (byte) (time.get(Calendar.MONTH) + 1),
                (byte) time.get(Calendar.DAY_OF_MONTH), (byte) time.get(Calendar.HOUR_OF_DAY),
                (byte) time.get(Calendar.MINUTE), (byte) time.get(Calendar.SECOND), (byte) time.get(Calendar.WEEK_OF_YEAR));
    }

    /** A measurement: kg and fat % in tenths, impedance in ohms; time null while the weight settles; unit 0 kg. */
    public static byte[] measurement(float kg, float fatPercent, int impedance, Calendar time, int unit) {
        return reading(0x9D, kg, fatPercent, impedance, time, unit);
    }

    /** A record from the scale's memory; flag 0xAA marks it as history. */
    public static byte[] history(float kg, float fatPercent, int impedance, Calendar time) {
        return reading(0xA0, kg, fatPercent, impedance, time, 0xAA);
    }

    public static byte[] historyEnd() {
        return frame(0xA9, (byte) 0);
    }

    public static byte[] wakeUp() {
        return frame(0x90, (byte) 0);
    }

    public static byte[] lowBattery() {
        return frame(0xA4, (byte) 0);
    }

    private static byte[] reading(int command, float kg, float fatPercent, int impedance, Calendar time, int last) {
        int weight = Math.round(kg * 10);
        int fat = Math.round(fatPercent * 10);
        int year = time == null ? 0 : time.get(Calendar.YEAR);
        byte[] payload = new byte[16];
        payload[1] = (byte) weight;
        payload[2] = (byte) (weight >> 8);
        payload[3] = (byte) fat;
        payload[4] = (byte) (fat >> 8);
        payload[5] = (byte) year;
        payload[6] = (byte) (year >> 8);
        if (time != null) {
            payload[7] = (byte) (time.get(Calendar.MONTH) + 1);
            payload[8] = (byte) time.get(Calendar.DAY_OF_MONTH);
            payload[9] = (byte) time.get(Calendar.HOUR_OF_DAY);
            payload[10] = (byte) time.get(Calendar.MINUTE);
            payload[11] = (byte) time.get(Calendar.SECOND);
        }
        payload[13] = (byte) impedance;
        payload[14] = (byte) (impedance >> 8);
        payload[15] = (byte) last;
        return frame(command, payload);
    }
}
