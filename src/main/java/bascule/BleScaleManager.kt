/*
 * Control starts when the caller binds serviceConnection: the bound BleServer begins scanning, and
 * the first scale found creates the one GATT session. connectedDevice makes sure CONNECTED fires
 * once for each connection. onServerStopped tears the session down and clears it, so a later scan
 * can start a new one.
 */
package bascule

import analysis.ScaleMeasureListener
import analysis.ScaleProductCallback
import android.bluetooth.BluetoothDevice
import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.os.IBinder
import app.options.SyncPhase
import ble.BleListenerRegistry
import ble.BleServer
import com.besthealth.bhBodyComposition120.BhSex
import com.zalnerix.common.entities.uimodel.health.weight.WeightDataPro
import measure.MeasureResult
import measure.ScaleUserConfig
import packet.WritePacket
import scale.ble.ScaleGattManager

/**
 * One session with the member's body-composition scale: the scale SDK's service finds the paired
 * scale, ScaleGattManager connects to it and parses its frames for the member's profile, and each
 * reading goes to the listener (CONNECTED once notifications are on, DATA while the weight
 * settles, FINISH with the final body composition).
 */
class BleScaleManager(
    val age: Int,
    val height: Int,
    val sex: BhSex,
    val peopleType: Int,
    val listener: BasculeWeightListener
) : BleListenerRegistry.Listener, listener.ScaleListener, ScaleMeasureListener {

    /**
     * Set while the SDK's service is bound; it is null before binding and after the service
     * disconnects.
     */
    var bleServer: BleServer? = null
    /**
     * The device whose notifications came on. While it is set, later notify events send no further
     * CONNECTED.
     */
    var connectedDevice: BluetoothDevice? = null
    /**
     * Allows one GATT session at a time: onScaleFound ignores other scales while this is set, and
     * onServerStopped clears it.
     */
    var gattManager: ScaleGattManager? = null

    val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            // The bound service must hand back a BleServer.LocalBinder. Scanning starts as soon as
            // the binding arrives.
            bleServer = (binder as BleServer.LocalBinder).server
            bleServer!!.scan()
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            bleServer = null
        }
    }

    override fun onScaleFound(context: Context, device: BluetoothDevice) {
        // A second scale, or a repeat of the same one, is ignored once a session exists.
        if (gattManager != null) return
        // The shared user config gets the member's sex (as the BhSex ordinal), height, age and
        // body type before the GATT session is created.
        ScaleUserConfig.getInstance().apply {
            this.sex = this@BleScaleManager.sex.ordinal
            this.height = this@BleScaleManager.height
            this.age = this@BleScaleManager.age
            this.bodyType = peopleType
        }
        // Uses one write and one notify characteristic, from the companion's UUIDs, plus the given
        // heartbeat packet. connectGatt runs last, after the device, the listener and the data
        // callback are set.
        gattManager = ScaleGattManager(context, arrayOf(WRITE_UUID), arrayOf(NOTIFY_UUID), WritePacket("heartbeat", 0xA5, 0)).apply {
            this.device = device
            scaleListener = this@BleScaleManager
            dataCallback = ScaleProductCallback(device.name, device.address, this@BleScaleManager)
            connectGatt()
        }
    }

    override fun onServerStopped() {
        gattManager?.let {
            // Disconnects first and then stops the manager. Clearing gattManager afterwards lets
            // the next scale found open a new session.
            it.gattConnect2Disconnect(false)
            it.running = false
        }
        gattManager = null
    }

    override fun onGattConnected(device: BluetoothDevice) {}

    /**
     * Only the first notify event of a connection reports CONNECTED, and it carries an empty
     * WeightDataPro.
     */
    override fun onNotifyEnabled(device: BluetoothDevice) {
        if (connectedDevice == null) {
            connectedDevice = device
            listener.onWeightChanged(SyncPhase.CONNECTED, WeightDataPro())
        }
    }

    /**
     * Clearing the device lets the next connection report CONNECTED again; the GATT manager itself
     * is kept.
     */
    override fun onDisconnected() {
        connectedDevice = null
    }

    /**
     * Readings taken while the weight is still settling carry only the weight.
     */
    override fun onDynamicMeasure(result: MeasureResult) {
        listener.onWeightChanged(SyncPhase.DATA, WeightDataPro(weight = result.weight.decimal()))
    }

    /**
     * The final reading maps every body-composition field; the scale's bmi goes into imc.
     */
    override fun onStaticMeasure(result: MeasureResult) {
        listener.onWeightChanged(
            SyncPhase.FINISH,
            WeightDataPro(
                weight = result.weight.decimal(),
                imc = result.bmi.decimal(),
                bodyFatPercentage = result.fat.decimal(),
                muscleMass = result.muscleMass.decimal(),
                visceralFat = result.visceralFat.decimal(),
                percentageWater = result.water.decimal(),
                boneMass = result.boneMass.decimal(),
                basalMetabolism = result.bmr.decimal(),
                date = result.measureTime
            )
        )
    }

    /** The scale's one-decimal value as the same decimal (61.8f gives 61.8, not 61.79999923706055). */
    private fun Float.decimal() = toBigDecimal().toDouble()

    /**
     * Both UUIDs use the Bluetooth base-UUID form, so they are the 16-bit characteristics faa1 and
     * faa2.
     */
    companion object {
        const val WRITE_UUID = "0000faa1-0000-1000-8000-00805f9b34fb"
        const val NOTIFY_UUID = "0000faa2-0000-1000-8000-00805f9b34fb"
    }
}
