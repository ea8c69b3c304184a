/*
 * Keeps one Bluetooth LE GATT link to a body-fat scale. It connects, finds the service whose UUID
 * contains a fixed prefix, turns on notifications for the configured characteristics one at a
 * time, and writes queued packets from a background thread. Progress lives in the shared int
 * state, which the GATT callbacks set and SendThread reads: 3 after any disconnect or failure, 2
 * while services are discovered, 1 once the first notify characteristic is found. Lifecycle
 * changes and heartbeat requests go through GattMessageHandler on the main looper, which calls
 * ScaleListener. Incoming notifications are checked, deduplicated and decoded by command byte into
 * events posted to the analyzer's handler.
 */
package scale.ble;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;


import chipsea.bis.v23x242.CSBiasAPI;


import analysis.BodyMeasureEvent;
import analysis.ClockSyncEvent;
import analysis.DynamicMeasureEvent;
import analysis.HistoryEndEvent;
import analysis.LowBatteryEvent;
import analysis.ScaleBytesAnalyzer;
import analysis.ScaleProductCallback;
import analysis.SleepEvent;
import analysis.StaticMeasureEvent;
import analysis.UserSetEvent;
import analysis.WakeUpEvent;

import datetime.DateUtils;

import listener.ScaleDataCallback;
import listener.ScaleListener;

import logging.ResourceUrls;

import measure.MeasureResult;
import measure.ScaleUserConfig;
import measure.ScaleUtils;
import measure.SimpleMeasureResult;

import packet.WritePacket;

import shared.SharedHolder;

import util.MessageUtils;

import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

/**
 * The fields are public and shared between the thread that delivers gattCallback, the main-looper
 * handler and SendThread. Only sendQueue is guarded, by synchronizing on the list itself.
 */
public final class ScaleGattManager
{
    /**
     * The constructor overwrites this, so every log line from an instance uses the constructor's
     * tag.
     */
    public String logTag = "ServiceGatt";
    public Context context;

    /**
     * This is the target of connectGatt, which does nothing while it is null, and isReady also
     * requires it. The caller must set it before sending message 1 or calling connectGatt.
     */
    public BluetoothDevice device;
    /**
     * This is the live client. connectGatt replaces it after closing the previous one, and
     * gattConnect2Disconnect clears it. SendThread writes through it.
     */
    public BluetoothGatt gatt;
    /**
     * Set in onServicesDiscovered. SendThread writes and enableNotifyForUuid both need it
     * non-null, and they log or skip while it is missing.
     */
    public BluetoothGattService gattService;
    public GattMessageHandler handler;
    /**
     * onCharacteristicChanged casts this to ScaleProductCallback to reach the analyzer, so at that
     * point it must be that type or the cast throws ClassCastException.
     */
    public ScaleDataCallback dataCallback;
    public SendThread sendThread;
    public ScaleListener scaleListener;

    /**
     * Only index 0 is used: SendThread writes every packet to that characteristic of gattService.
     */
    public final String[] writeUuids;
    /**
     * Must hold at least one entry. Index 0 is enabled in onServicesDiscovered, and indices 1 to 3
     * follow in order through onDescriptorWrite, so entries past index 3 are never enabled.
     */
    public final String[] notifyUuids;
    /**
     * Time of the last successful write. It starts at 0, so when a heartbeat packet exists,
     * SendThread requests a heartbeat on its first pass in state 1.
     */
    public long lastWriteTime;
    /**
     * SendThread keeps looping while this is true.
     */
    public boolean running;
    /**
     * SendThread sleeps this long when the queue is empty. While packets wait, it sleeps 20 ms
     * instead.
     */
    public long sendIntervalMs;
    /**
     * FIFO of WritePacket objects. Every add, poll and clear synchronizes on the list, and
     * SendThread empties it on each pass where state is not 1.
     */
    public LinkedList sendQueue;
    /**
     * Added to the queue by message 99 when no write has succeeded for 2000 ms. A null value turns
     * heartbeats off entirely.
     */
    public final WritePacket heartbeatPacket;
    /**
     * Starts at 3, so isReady is false and SendThread drops queued packets until
     * onServicesDiscovered sets 1.
     */
    public int state = 3;
    public int gattState;

    /**
     * Time of the last reported disconnect. Disconnect callbacks within 800 ms of it are ignored.
     */
    public long lastDisconnectTime = 0L;
    /**
     * Compared with contains against each discovered service UUID. UUID.toString gives lowercase
     * hex, which this lowercase prefix matches.
     */
    public final String serviceUuidPrefix;

    /**
     * Builds the handler on the main looper, so the manager can be created on any thread. The send
     * thread is started at once and idles until state becomes 1. heartbeatPacket may be null.
     */
    public ScaleGattManager(Context context, String[] writeUuids, String[] notifyUuids, WritePacket heartbeatPacket) {
        this.running = true;
        this.logTag = "体脂秤ServiceGatt";
        this.serviceUuidPrefix = "0000faa0-0000-1000-8000";
        this.sendIntervalMs = 300L;
        this.sendQueue = null;
        this.writeUuids = writeUuids;
        this.notifyUuids = notifyUuids;
        this.context = context;
        this.sendIntervalMs = 300L;
        this.heartbeatPacket = heartbeatPacket;
        this.handler = new GattMessageHandler(context);
        this.sendQueue = new LinkedList();
        this.running = true;
        this.sendThread = new ScaleGattManager.SendThread();
        this.sendThread.start();
    }

    /**
     * Closes the link only when a client exists and the adapter is enabled; otherwise gatt and
     * gattService are kept. In every case state becomes 3, so SendThread clears its queue on the
     * next pass. Listeners are told through message 3 only when sendFront is true.
     */
    public final void gattConnect2Disconnect(boolean sendFront) {
        String tag = logTag;
        StringBuilder message = new StringBuilder();
        message.append("gattConnect2Disconnect------------clearBlueGatt（sendfront） sendfront = ");
        message.append(sendFront);
        ResourceUrls.log(tag, message.toString());

        try {
            // getDefaultAdapter returns null on a device without Bluetooth, and this test stops
            // isEnabled from being called on it.
            if (this.gatt != null && BluetoothAdapter.getDefaultAdapter() != null && BluetoothAdapter.getDefaultAdapter().isEnabled()) {
                this.gatt.disconnect();
                this.gatt.close();
                // Clearing the client and service here makes later SendThread writes log a failure
                // instead of using the closed client.
                this.gatt = null;
                this.gattService = null;
                this.gattState = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.state = 3;
        if (sendFront) {
            this.sendStateMessage(3);
        }

    }

    /**
     * Opens a new client to device with autoConnect false, which makes one direct attempt rather
     * than waiting in the background. Results arrive in gattCallback. Any earlier client is closed
     * first, so the manager holds one client at a time. Handler message 1 also calls this.
     */
    public final void connectGatt() {
        BluetoothDevice targetDevice = this.device;
        if (targetDevice != null) {
            if (this.gatt != null) {
                this.gatt.close();
            }
            // connectGatt can return null. The log below is then skipped, gatt stays null, and no
            // callback is expected.
            this.gatt = targetDevice.connectGatt(this.context, false, this.gattCallback);
            if (this.gatt != null) {
                String tag = logTag;
                StringBuilder message = new StringBuilder();
                message.append("gattConnect2Disconnect------------准备连接的是:");
                message.append(this.gatt.getDevice().getName());
                ResourceUrls.log(tag, message.toString());
            }
        }

    }

    /**
     * State 1 is set just before the first descriptor write is sent, so this can be true before
     * notifications are on. Incoming packets and the heartbeat both gate on it.
     */
    public final boolean isReady() {
        return this.device != null && this.state == 1;
    }

    /**
     * Turns on notifications in two steps: locally with setCharacteristicNotification, and on the
     * scale by writing ENABLE_NOTIFICATION_VALUE to the standard client configuration descriptor
     * 0x2902. The write completes in onDescriptorWrite, which continues the chain. If the
     * descriptor is missing, no callback follows and the chain stops here.
     */
    public final void enableCharacteristicNotify(BluetoothGattCharacteristic characteristic) {
        if (this.gatt != null) {
            this.gatt.setCharacteristicNotification(characteristic, true);
            BluetoothGattDescriptor descriptor = characteristic.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"));
            if (descriptor != null) {
                ResourceUrls.log(this.logTag, "mBluetoothGatt.writeDescriptor.");
                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                this.gatt.writeDescriptor(descriptor);
            }
        } else {
            ResourceUrls.log(this.logTag, "setCharacteristicNotification-mBluetoothGatt = null 状态异常");
        }

    }

    /**
     * Even with zero delay the message is queued, not run inline, so listeners are called later on
     * the main thread. Nothing is sent while handler is null.
     */
    public final void sendStateMessage(int what) {
        if (this.handler != null) {
            this.handler.sendEmptyMessageDelayed(what, 0L);
        }

    }

    /**
     * Lifecycle results are forwarded through handler messages rather than by calling
     * ScaleListener here, so listeners always run on the main looper. Decoded data goes to the
     * analyzer's own handler instead.
     */
    public final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        // A frame is decoded only when the manager is ready and a data callback is set. It must be
        // at least four bytes long, start with 0x8D, have a total length of byte 1 plus 3, and
        // differ from the last accepted frame. Byte 2 then selects the command: most commands only
        // log, and the rest post an event to analyzer.handler.
        public final void onCharacteristicChanged(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic characteristic) {
            super.onCharacteristicChanged(bluetoothGatt, characteristic);
            ResourceUrls.log(ScaleGattManager.this.logTag,
                    "received----------onCharacteristicChanged () = " +
                    hex(characteristic.getValue()));

            // Frames that arrive before state 1, or with no callback set, are dropped after the
            // hex log above.
            if (ScaleGattManager.this.isReady() && ScaleGattManager.this.dataCallback != null) {
                byte[] value = characteristic.getValue();
                ScaleProductCallback product = (ScaleProductCallback) ScaleGattManager.this.dataCallback;
                ResourceUrls.log("ScaleProduct",
                        "ScaleBlue--IDataReadWriteCallback-onCharacteristicChanged--读到-" + Arrays.toString(value));
                ScaleBytesAnalyzer analyzer = product.scaleBlue.bytesAnalyzer;
                // A null or shorter frame cannot hold the header, length and command bytes plus
                // any payload, so it goes to the error log at the end.
                if (value != null && value.length > 3) {
                    // every packet starts with 0x8D
                    if (value[0] != -115) {
                        ResourceUrls.log("ScaleBytesAnalysis", "ScaleBytesAnalysisFatory-数据包头不正确");
                    } else if (value.length != (value[1] & 0xff) + 3) {
                        ResourceUrls.log("ScaleBytesAnalysis", "ScaleBytesAnalysisFatory-数据长度不正确");
                    } else {
                        ResourceUrls.log("ScaleBytesAnalysis", "ScaleBytesAnalysisFatory-解析的数据=" + hex(value));
                        // Only the last accepted frame is compared. A repeat that arrives after
                        // some other frame is decoded again, while back-to-back duplicates are
                        // dropped before any event.
                        if (Arrays.equals(analyzer.lastData, value)) {
                            ResourceUrls.log("ScaleBytesAnalysis",
                                    "ScaleBytesAnalysisFatory-解析的数据与上一次是重复的 屏蔽掉 return");
                        } else {
                            analyzer.lastData = value;
                            // Masking turns the signed byte into 0..255, so the case labels are
                            // unsigned: byte 0x98 is 152 here, not -104.
                            int cmdCode = value[2] & 0xff;
                            ResourceUrls.log("ScaleBytesAnalysis",
                                    "ScaleBytesAnalysisFatory-cmdCode = " + Integer.toHexString(cmdCode));
                            Handler analyzerHandler = analyzer.handler;
                            switch (cmdCode) {
                                // Bytes 3 and 4 form the year, low byte first: 0x01 then 0x02 give
                                // 0x0201 = 513. Bytes 5 to 9 are month, day, hour, minute and
                                // second. Byte 10 is only logged.
                                case 152: {
                                    ResourceUrls.log("ScaleBytesAnalysis", "ScaleBytesAnalysisFatory-接收到当前时钟");
                                    ResourceUrls.log("ScaleBytesAnalysis", "----onReceiveAlarmClock---receive scale clock.");
                                    int year = (value[4] & 0xff) << 8 | value[3] & 0xff;
                                    int month = value[5] & 0xff;
                                    int day = value[6] & 0xff;
                                    int hour = value[7] & 0xff;
                                    int minute = value[8] & 0xff;
                                    int second = value[9] & 0xff;
                                    int weekOfYear = value[10] & 0xff;
                                    StringBuilder clockLog = new StringBuilder("接收到时间=year:").append(year).append("month:").append(month).append("day:");
                                    clockLog.append(day).append("hour:").append(hour).append("minute:");
                                    clockLog.append(minute).append("second:").append(second).append("weekOfYear:");
                                    ResourceUrls.log("ScaleBytesAnalysis", clockLog.append(weekOfYear).toString());
                                    // The calendar starts from now in the default time zone and
                                    // only year to second are replaced, so the scale clock is read
                                    // as local time.
                                    Calendar calendar = Calendar.getInstance();
                                    calendar.set(Calendar.YEAR, year);
                                    // Calendar months count from 0, so the scale's month 1 becomes
                                    // Calendar.JANUARY.
                                    calendar.set(Calendar.MONTH, month - 1);
                                    calendar.set(Calendar.DAY_OF_MONTH, day);
                                    calendar.set(Calendar.HOUR_OF_DAY, hour);
                                    calendar.set(Calendar.MINUTE, minute);
                                    calendar.set(Calendar.SECOND, second);
                                    long clockTime = calendar.getTime().getTime();
                                    // The event runs later on the looper of analyzer.handler, not
                                    // on the GATT callback thread.
                                    analyzerHandler.post(new ClockSyncEvent(analyzer, clockTime));
                                    return;
                                }
                                case 169:
                                    ResourceUrls.log("ScaleBytesAnalysis", "ScaleBytesAnalysisFatory-秤历史记录上传完毕消息");
                                    analyzerHandler.post(new HistoryEndEvent(analyzer));
                                    return;
                                case 170:
                                    ResourceUrls.log("ScaleBytesAnalysis",
                                            "ScaleBytesAnalysisFatory-scaleOtaResponse 升级 " + hex(value));
                                    return;
                                case 176:
                                    ResourceUrls.log("ScaleBytesAnalysis", "ScaleBytesAnalysisFatory-用户信息设置成功");
                                    // The flag is cleared before posting, so only the first
                                    // acknowledgement after a pending user set raises
                                    // UserSetEvent.
                                    if (analyzer.pendingUserSet) {
                                        analyzer.pendingUserSet = false;
                                        analyzerHandler.post(new UserSetEvent(analyzer));
                                    }
                                    return;
                                case 177:
                                    ResourceUrls.log("ScaleBytesAnalysis",
                                            "ScaleBytesAnalysisFatory-秤响应无连接前测量结果响应");
                                    return;
                                case 160:
                                // These two commands share one decoder. A listed name, or any name
                                // containing lnv_11 in any case, uses the plain decoder below.
                                // Other names go to parseHeartRateHistory only for Body Fat-B16,
                                // the Heart Rate Scale name with non-breaking spaces, or names
                                // containing Heart; the rest are dropped.
                                case 182: {
                                    ResourceUrls.log("ScaleBytesAnalysis", "ScaleBytesAnalysisFatory-接收到历史测量数据");
                                    // A null or empty name enters this block, fails the heart-rate
                                    // tests and is dropped.
                                    if (!TextUtils.equals("Body Fat-B", analyzer.deviceName)
                                            && !TextUtils.equals("Body Fat-B1", analyzer.deviceName)
                                            && !TextUtils.equals("Body Fat-B2", analyzer.deviceName)
                                            && (TextUtils.isEmpty(analyzer.deviceName)
                                            || !analyzer.deviceName.toLowerCase().contains("lnv_11"))
                                            && !TextUtils.equals("GOQii Contour", analyzer.deviceName)
                                            && !TextUtils.equals("GOQii balance", analyzer.deviceName)
                                            && !TextUtils.equals("Helement CB1", analyzer.deviceName)
                                            && !TextUtils.equals("DiaMan BGM", analyzer.deviceName)
                                            && !TextUtils.equals("PIPISHOU SCALE", analyzer.deviceName)
                                            && !TextUtils.equals("Bariatric Scale", analyzer.deviceName)) {
                                        if (TextUtils.equals("Body Fat-B16", analyzer.deviceName)
                                                || TextUtils.equals("Heart\u00a0Rate\u00a0Scale", analyzer.deviceName)
                                                || (analyzer.deviceName != null && analyzer.deviceName.contains("Heart"))) {
                                            analyzer.parseHeartRateHistory(cmdCode, value);
                                        }
                                        return;
                                    }
                                    ResourceUrls.log("ScaleBytesAnalysis",
                                            "------解析的是 没有 没有 没有心率 秤 connectBluetoothName=" + analyzer.deviceName);
                                    String deviceName = analyzer.deviceName;
                                    ScaleUtils utils = ScaleUtils.instance;
                                    float water = 0.0F;
                                    SimpleMeasureResult record;
                                    // Impedance is read from bytes 16 and 17, so a frame shorter
                                    // than 18 bytes gives a null record and nothing is posted.
                                    if (value.length < 18) {
                                        record = null;
                                    } else {
                                        ResourceUrls.log("ScaleAnalyzer", "----getMeasureResult解析的数据=" + hex(value));
                                        // Weight and fat arrive in tenths: a raw 705 becomes 70.5
                                        // before adjustWeight, which also receives the device
                                        // name, returns the final weight, and a raw fat of 221
                                        // becomes 22.1.
                                        float weight = ScaleUtils.adjustWeight(ScaleUtils.toInt(value[5], value[4]) / 10.0F,
                                                deviceName);
                                        float fat = ScaleUtils.toInt(value[7], value[6]) / 10.0F;
                                        int impedance = ScaleUtils.toInt(value[17], value[16]);
                                        // Bytes 8 and 9 give the year through ScaleUtils.toInt,
                                        // and bytes 10 to 14 the rest. They are joined as
                                        // year-month-day hour:minute:second, with padTwo on each
                                        // field after the year.
                                        int year = ScaleUtils.toInt(value[9], value[8]);
                                        int month = value[10] & 0xff;
                                        int day = value[11] & 0xff;
                                        int hour = value[12] & 0xff;
                                        int minute = value[13] & 0xff;
                                        int second = value[14] & 0xff;
                                        String measureTime = new StringBuffer("" + year).append("-")
                                                .append(ScaleUtils.padTwo("" + month)).append("-")
                                                .append(ScaleUtils.padTwo("" + day)).append(" ")
                                                .append(ScaleUtils.padTwo("" + hour)).append(":")
                                                .append(ScaleUtils.padTwo("" + minute)).append(":")
                                                .append(ScaleUtils.padTwo("" + second)).toString();
                                        // Byte 18 is optional here. Only a frame of 19 bytes or
                                        // more whose byte 18 is 170 (0xAA) sets historyFlag.
                                        boolean historyFlag = value.length > 18 && (value[18] & 0xff) == 170;
                                        // SharedHolder.instance is created on first use.
                                        if (SharedHolder.instance == null) {
                                            synchronized (ScaleUserConfig.class) {
                                                SharedHolder.instance = new SharedHolder();
                                            }
                                        }
                                        record = new SimpleMeasureResult();
                                        record.measureTime = measureTime;
                                        record.impedance = impedance;
                                        // history records are computed without user data: height 0, age 18
                                        CSBiasAPI.CSBisV23x242Resp resp = utils.lastResp = CSBiasAPI.cs_bis_v23x242(2,
                                                0, (int) (weight * 10.0F), impedance * 10, 1, 18, 0);
                                        // The algorithm call above receives weight in tenths (70.5
                                        // kg gives 705) and impedance times ten, and its response
                                        // is also kept in utils.lastResp.
                                        float bmr;
                                        float visceralFat;
                                        float muscleMass;
                                        float leanMass;
                                        float boneMass;
                                        int metabolicAge;
                                        int bodyScore;
                                        float protein;
                                        // Body metrics come from the algorithm only when the scale
                                        // sent a positive fat value. Otherwise every derived
                                        // metric is zero, and only weight, fat and BMI carry data.
                                        if (fat > 0.0F) {
                                            CSBiasAPI.CSBisDataV23x242 data = resp.data;
                                            water = (float) data.bwp;
                                            bmr = (float) data.bmr;
                                            visceralFat = (float) data.vfr;
                                            muscleMass = (float) data.smm;
                                            leanMass = (float) data.slm;
                                            boneMass = (float) data.bmc;
                                            metabolicAge = (int) data.ma;
                                            // With the age fixed at 18, the metabolic age is held
                                            // to 8..28: an algorithm value of 35 becomes 28, and 3
                                            // becomes 8.
                                            if (Math.abs(metabolicAge - 18) > 10) {
                                                if (metabolicAge > 18) {
                                                    metabolicAge = 28;
                                                } else {
                                                    metabolicAge = 8;
                                                }
                                            }
                                            if (metabolicAge < 0) {
                                                metabolicAge = 0;
                                            }
                                            // utils.lastResp was set to resp just above, so
                                            // protein mass and score come from the same
                                            // computation. proteinRate turns protein mass and
                                            // weight into the stored protein value.
                                            CSBiasAPI.CSBisDataV23x242 lastData = utils.lastResp.data;
                                            float proteinMass = (float) lastData.pm;
                                            bodyScore = (int) lastData.sbc;
                                            protein = ScaleUtils.proteinRate(proteinMass, weight);
                                        } else {
                                            bodyScore = 0;
                                            protein = 0.0F;
                                            bmr = 0.0F;
                                            visceralFat = 0.0F;
                                            muscleMass = 0.0F;
                                            leanMass = 0.0F;
                                            boneMass = 0.0F;
                                            metabolicAge = 0;
                                        }
                                        // BMI is computed with height 0 because history frames
                                        // carry no user data, so the value is whatever
                                        // ScaleUtils.bmi gives for that input.
                                        float bmi = ScaleUtils.bmi(weight, 0);
                                        ResourceUrls.log("ScaleAnalyzer",
                                                "---------BMI的值 weight =" + weight + "---height=0----BMI=" + bmi);
                                        // Every number passes through ScaleUtils.round. History
                                        // records always get percent and kilograms as units,
                                        // whatever unit the scale uses.
                                        record.fat = ScaleUtils.round(fat);
                                        record.weight = ScaleUtils.round(weight);
                                        record.water = ScaleUtils.round(water);
                                        record.bmr = ScaleUtils.round(bmr);
                                        record.visceralFat = ScaleUtils.round(visceralFat);
                                        record.leanMass = ScaleUtils.round(leanMass);
                                        record.muscleMass = ScaleUtils.round(muscleMass);
                                        record.boneMass = ScaleUtils.round(boneMass);
                                        record.metabolicAge = ScaleUtils.round(metabolicAge);
                                        record.bodyScore = ScaleUtils.round(bodyScore);
                                        record.protein = ScaleUtils.round(protein);
                                        record.bmi = ScaleUtils.round(bmi);
                                        record.fatUnit = "%";
                                        record.weightUnit = "kg";
                                        record.historyFlag = historyFlag;
                                    }
                                    if (record == null) {
                                        return;
                                    }
                                    // Device address and name are added after decoding so the
                                    // listener can tell which scale sent the record.
                                    record.deviceAddress = analyzer.deviceAddress;
                                    record.deviceName = analyzer.deviceName;
                                    analyzerHandler.post(new BodyMeasureEvent(analyzer, record));
                                    return;
                                }
                                case 183:
                                    ResourceUrls.log("ScaleBytesAnalysis", "ScaleBytesAnalysisFatory-绑定确认指令");
                                    return;
                                // Wake and sleep frames carry no payload that is read here; each
                                // posts its event directly.
                                case 144:
                                    ResourceUrls.log("ScaleBytesAnalysis", "ScaleBytesAnalysisFatory-秤已唤醒");
                                    analyzerHandler.post(new WakeUpEvent(analyzer));
                                    return;
                                case 145:
                                    ResourceUrls.log("ScaleBytesAnalysis", "ScaleBytesAnalysisFatory-秤已休眠");
                                    analyzerHandler.post(new SleepEvent(analyzer));
                                    return;
                                case 146:
                                    ResourceUrls.log("ScaleBytesAnalysis", "ScaleBytesAnalysisFatory-称重单位已经改变");
                                    ResourceUrls.log("ScaleBytesAnalysis", "称重单位已经改变" + hex(value));
                                    return;
                                case 147:
                                    ResourceUrls.log("ScaleBytesAnalysis", "ScaleBytesAnalysisFatory-接收到第n组闹钟");
                                    return;
                                // Four versions are sent, each two bytes with the low byte first:
                                // low 3 and high 1 give 259. They are only logged, and no event is
                                // posted.
                                case 156: {
                                    ResourceUrls.log("ScaleBytesAnalysis", "ScaleBytesAnalysisFatory-接收到版本信息");
                                    int bleLow = value[3] & 0xff;
                                    int bleHigh = value[4] & 0xff;
                                    int scaleLow = value[5] & 0xff;
                                    int scaleHigh = value[6] & 0xff;
                                    int coefficientLow = value[7] & 0xff;
                                    int coefficientHigh = value[8] & 0xff;
                                    int arithmeticLow = value[9] & 0xff;
                                    int arithmeticHigh = value[10] & 0xff;
                                    ResourceUrls.log("ScaleBytesAnalysis",
                                            new StringBuilder("receive scale version info.bleVer:").append(
                                            bleLow | bleHigh << 8).append("scaleVer:").append(scaleHigh << 8 | scaleLow).append(
                                            "coefficientVer:").append(coefficientHigh << 8 | coefficientLow)
                                            .append("arithmeticVer:")
                                            .append(arithmeticHigh << 8 | arithmeticLow).toString());
                                    return;
                                }
                                case 157:
                                // Name routing matches the history case: listed names and lnv_11
                                // names use the decoder below. Body Fat-B16, the Heart Rate Scale
                                // name and names containing Heart go to parseHeartRateMeasure.
                                // Every other name, including null, is dropped.
                                case 158: {
                                    ResourceUrls.log("ScaleBytesAnalysis", "ScaleBytesAnalysisFatory-接收到体脂肪测量结果");
                                    if (!TextUtils.equals("Body Fat-B", analyzer.deviceName)
                                            && !TextUtils.equals("Body Fat-B1", analyzer.deviceName)
                                            && !TextUtils.equals("Body Fat-B2", analyzer.deviceName)
                                            && (TextUtils.isEmpty(analyzer.deviceName)
                                            || !analyzer.deviceName.toLowerCase().contains("lnv_11"))
                                            && !TextUtils.equals("GOQii Contour", analyzer.deviceName)
                                            && !TextUtils.equals("DiaMan BGM", analyzer.deviceName)
                                            && !TextUtils.equals("PIPISHOU SCALE", analyzer.deviceName)
                                            && !TextUtils.equals("GOQii balance", analyzer.deviceName)
                                            && !TextUtils.equals("Helement CB1", analyzer.deviceName)
                                            && !TextUtils.equals("Bariatric Scale", analyzer.deviceName)) {
                                        if (!TextUtils.equals("Body Fat-B16", analyzer.deviceName)
                                                && !TextUtils.equals("Heart\u00a0Rate\u00a0Scale", analyzer.deviceName)
                                                && (analyzer.deviceName == null || !analyzer.deviceName.contains("Heart"))) {
                                            return;
                                        }
                                        ResourceUrls.log("ScaleBytesAnalysis",
                                                "------解析的是 有 有 有心率 秤 connectBluetoothName = " + analyzer.deviceName);
                                        analyzer.parseHeartRateMeasure(cmdCode, value);
                                        return;
                                    }
                                    ResourceUrls.log("ScaleBytesAnalysis",
                                            "------解析的是 没有 没有 没有心率 秤 connectBluetoothName=" + analyzer.deviceName);
                                    String deviceName = analyzer.deviceName;
                                    ScaleUtils utils = ScaleUtils.instance;
                                    MeasureResult result;
                                    // This decoder also reads byte 18 as the weight unit, so it
                                    // needs 19 bytes; a shorter frame gives null and nothing is
                                    // posted.
                                    if (value.length < 19) {
                                        result = null;
                                    } else {
                                        ResourceUrls.log("ScaleAnalyzer", "----getMeasureResult解析的数据=" + hex(value));
                                        float weight = ScaleUtils.adjustWeight(ScaleUtils.toInt(value[5], value[4]) / 10.0F,
                                                deviceName);
                                        float fat = ScaleUtils.toInt(value[7], value[6]) / 10.0F;
                                        int impedance = ScaleUtils.toInt(value[17], value[16]);
                                        int year = ScaleUtils.toInt(value[9], value[8]);
                                        int month = value[10] & 0xff;
                                        int day = value[11] & 0xff;
                                        int hour = value[12] & 0xff;
                                        int minute = value[13] & 0xff;
                                        int second = value[14] & 0xff;
                                        String measureTime = new StringBuffer("" + year).append("-")
                                                .append(ScaleUtils.padTwo("" + month)).append("-")
                                                .append(ScaleUtils.padTwo("" + day)).append(" ")
                                                .append(ScaleUtils.padTwo("" + hour)).append(":")
                                                .append(ScaleUtils.padTwo("" + minute)).append(":")
                                                .append(ScaleUtils.padTwo("" + second)).toString();
                                        ResourceUrls.log("ScaleAnalyzer",
                                                "解析过来的时间是 measureTime=" + measureTime + "--体重weight=" + weight
                                                + "---fat=" + fat);
                                        // The unit byte is mapped to a unit string further down.
                                        int unit = value[18] & 0xff;
                                        int sdkImpedance;
                                        // For Body Fat-B16 the impedance is converted before the
                                        // algorithm. With impedance 500 and height 170: (50000 +
                                        // 10000) / 103 = 582 in integer division, minus 170 gives
                                        // 412. For weight 70.0, (2800 + 24720 + 10000) / 100 =
                                        // 375.2, which the cast truncates to 375.
                                        if (TextUtils.equals(deviceName, "Body Fat-B16")) {
                                            ResourceUrls.log("ScaleAnalyzer", "收到的阻抗=" + impedance);
                                            int realImpedance = (impedance * 100 + 10000) / 103 - ScaleUserConfig.getInstance().height;
                                            ResourceUrls.log("ScaleAnalyzer", "实测阻抗=" + realImpedance);
                                            sdkImpedance = (int) ((40.0F * weight + realImpedance * 60 + 10000.0F) * 1.0 / 100.0);
                                            ResourceUrls.log("ScaleAnalyzer", "传入sdk的 加密阻抗=" + sdkImpedance);
                                        } else {
                                            sdkImpedance = impedance;
                                        }
                                        // User data comes from ScaleUserConfig. The result keeps
                                        // the real age, while the algorithm gets a copy held to
                                        // 18..80: 15 becomes 18 and 85 becomes 80.
                                        ScaleUserConfig config = ScaleUserConfig.getInstance();
                                        result = new MeasureResult();
                                        result.userId = config.userId;
                                        int sex = result.sex = config.sex;
                                        int height = result.height = config.height;
                                        int bodyType = result.bodyType = config.bodyType;
                                        int age = config.age;
                                        result.age = age;
                                        result.weightOnly = false;
                                        result.measureTime = measureTime;
                                        result.impedance = impedance;
                                        if (age < 18) {
                                            age = 18;
                                        } else if (age > 80) {
                                            age = 80;
                                        }
                                        // Height and weight go in tenths (170 cm gives 1700, 70.5
                                        // kg gives 705), impedance is multiplied by ten, and sex
                                        // is passed as 1 - sex.
                                        CSBiasAPI.CSBisV23x242Resp resp = CSBiasAPI.cs_bis_v23x242(2,
                                                height * 10, (int) (weight * 10.0F), sdkImpedance * 10,
                                                1 - sex, age, bodyType);
                                        utils.lastResp = resp;
                                        float visceralFat;
                                        int metabolicAge;
                                        int bodyScore;
                                        float protein;
                                        float water;
                                        float bmr;
                                        float muscleMass;
                                        float leanMass;
                                        float boneMass;
                                        // After the clamp above, age is at least 18, so the
                                        // metrics are computed whenever fat is positive.
                                        if (fat > 0.0F && age >= 18) {
                                            CSBiasAPI.CSBisDataV23x242 data = resp.data;
                                            water = (float) data.bwp;
                                            bmr = (float) data.bmr;
                                            visceralFat = (float) data.vfr;
                                            muscleMass = (float) data.smm;
                                            leanMass = (float) data.slm;
                                            boneMass = (float) data.bmc;
                                            metabolicAge = (int) data.ma;
                                            // keep the metabolic age within ten years of the real age
                                            if (Math.abs(metabolicAge - age) > 10) {
                                                // With age 40, an algorithm value of 55 becomes 50
                                                // and 25 becomes 30; values from 30 to 50 are kept.
                                                if (metabolicAge > age) {
                                                    metabolicAge = age + 10;
                                                } else {
                                                    metabolicAge = age - 10;
                                                }
                                            }
                                            if (metabolicAge < 0) {
                                                metabolicAge = 0;
                                            }
                                            CSBiasAPI.CSBisDataV23x242 lastData = utils.lastResp.data;
                                            float proteinMass = (float) lastData.pm;
                                            bodyScore = (int) lastData.sbc;
                                            protein = ScaleUtils.proteinRate(proteinMass, weight);
                                        } else {
                                            bodyScore = 0;
                                            metabolicAge = 0;
                                            protein = 0.0F;
                                            water = 0.0F;
                                            bmr = 0.0F;
                                            visceralFat = 0.0F;
                                            muscleMass = 0.0F;
                                            leanMass = 0.0F;
                                            boneMass = 0.0F;
                                        }
                                        // Unlike history records, BMI here uses the configured
                                        // height.
                                        float bmi = ScaleUtils.bmi(weight, result.height);
                                        result.fat = ScaleUtils.round(fat);
                                        result.weight = ScaleUtils.round(weight);
                                        result.water = ScaleUtils.round(water);
                                        result.bmr = ScaleUtils.round(bmr);
                                        result.visceralFat = ScaleUtils.round(visceralFat);
                                        result.leanMass = ScaleUtils.round(leanMass);
                                        result.muscleMass = ScaleUtils.round(muscleMass);
                                        result.boneMass = ScaleUtils.round(boneMass);
                                        result.metabolicAge = ScaleUtils.round(metabolicAge);
                                        result.bodyScore = ScaleUtils.round(bodyScore);
                                        result.protein = ScaleUtils.round(protein);
                                        result.bmi = ScaleUtils.round(bmi);
                                        result.fatUnit = "%";
                                        // Byte 18 maps 0 to kg, 1 to lb and 2 to st. For a
                                        // non-empty device name the block below assigns the unit
                                        // again and also maps 4 to 斤. A byte matching neither
                                        // block leaves weightUnit as MeasureResult initialised it.
                                        if (unit == 0) {
                                            result.weightUnit = "kg";
                                        } else if (unit == 1) {
                                            result.weightUnit = "lb";
                                        } else if (unit == 2) {
                                            result.weightUnit = "st";
                                        }
                                        if (!TextUtils.isEmpty(deviceName)) {
                                            // lnv_115 scales number their units from 1
                                            if (deviceName.startsWith("lnv_115")) {
                                                if (unit == 1) {
                                                    result.weightUnit = "kg";
                                                } else if (unit == 2) {
                                                    result.weightUnit = "lb";
                                                } else if (unit == 3) {
                                                    result.weightUnit = "st";
                                                } else if (unit == 4) {
                                                    result.weightUnit = "斤";
                                                }
                                            } else if (unit == 0) {
                                                result.weightUnit = "kg";
                                            } else if (unit == 1) {
                                                result.weightUnit = "lb";
                                            } else if (unit == 2) {
                                                result.weightUnit = "st";
                                            } else if (unit == 4) {
                                                result.weightUnit = "斤";
                                            }
                                        }
                                        // A reading with zero fat and zero impedance is marked
                                        // weight-only; the test uses the rounded fat.
                                        result.weightOnly = result.fat == 0.0F && impedance == 0;
                                        ResourceUrls.log("ScaleAnalyzer", "year = " + year);
                                        ResourceUrls.log("ScaleAnalyzer", "测量出来的数据 " + result);
                                    }
                                    if (result == null) {
                                        return;
                                    }
                                    result.deviceAddress = analyzer.deviceAddress;
                                    result.deviceName = analyzer.deviceName;
                                    // a zero timestamp marks a live (dynamic) reading
                                    if ("0-00-00 00:00:00".equals(result.measureTime)) {
                                        ResourceUrls.log("ScaleBytesAnalysis", "----接收到了动态测量数据：" + result);
                                        // Live readings skip the time parse and the 6-second
                                        // filter, and they do not move lastMeasureTime.
                                        analyzerHandler.post(new DynamicMeasureEvent(analyzer, result));
                                        return;
                                    }
                                    String measureTime = result.measureTime;
                                    Date date;
                                    try {
                                        // The scale time is parsed in the default time zone. A
                                        // string that fails to parse falls back to the current
                                        // time, so the reading still goes through the filter
                                        // below.
                                        date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(measureTime);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                        date = new Date();
                                    }
                                    long time = date.getTime();
                                    ResourceUrls.log("ScaleBytesAnalysis", "----接收到了测量数据：" + result);
                                    // Times compare scale clock against scale clock. With a last
                                    // accepted reading at 10:00:00, one at 10:00:05 (5000 ms) is
                                    // dropped and one at 10:00:07 passes. An earlier time gives a
                                    // negative gap and is dropped too.
                                    if (time - analyzer.lastMeasureTime <= 6000L) {
                                        ResourceUrls.log("ScaleBytesAnalysis",
                                                "测量时间太近 被屏蔽掉 lastMeasureTime=" + DateUtils.formatTime(analyzer.lastMeasureTime)
                                                + "--这次time=" + DateUtils.formatTime(time));
                                        return;
                                    }
                                    // Only accepted static readings move lastMeasureTime forward.
                                    analyzer.lastMeasureTime = time;
                                    analyzerHandler.post(new StaticMeasureEvent(analyzer, result));
                                    return;
                                }
                                case 161:
                                    ResourceUrls.log("ScaleBytesAnalysis", "ScaleBytesAnalysisFatory-接收到升级包应答");
                                    return;
                                case 162:
                                    ResourceUrls.log("ScaleBytesAnalysis", "ScaleBytesAnalysisFatory-升级结果");
                                    ResourceUrls.log("ScaleBytesAnalysis",
                                            "--接收到升级结果 result:" + (value[3] & 0xff) + "   type = " + (value[4] & 0xff));
                                    return;
                                case 164:
                                    ResourceUrls.log("ScaleBytesAnalysis", "ScaleBytesAnalysisFatory-低电提示");
                                    // The low-battery frame posts its event with no payload read.
                                    analyzerHandler.post(new LowBatteryEvent(analyzer));
                                    return;
                                case 165:
                                    ResourceUrls.log("ScaleBytesAnalysis", "ScaleBytesAnalysisFatory-测脂出错");
                                    return;
                                case 166:
                                    ResourceUrls.log("ScaleBytesAnalysis", "ScaleBytesAnalysisFatory-接收到修改闹钟ACK");
                                    return;
                                case 167:
                                    ResourceUrls.log("ScaleBytesAnalysis", "ScaleBytesAnalysisFatory-接收到OTA升级就绪消息");
                                    return;
                                default:
                                    return;
                            }
                        }
                    }
                } else {
                    ResourceUrls.log("ScaleBytesAnalysis", "ScaleBytesAnalysisFatory-不能处理错误数据");
                }
            }
        }

        // Reads are only logged; this class never calls readCharacteristic.
        public final void onCharacteristicRead(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicRead(bluetoothGatt, characteristic, status);
            String tag = ScaleGattManager.this.logTag;
            StringBuilder message = new StringBuilder();
            message.append("received--------------onCharacteristicRead---------------status = ");
            message.append(status);
            message.append("\n");
            message.append(hex(characteristic.getValue()));
            ResourceUrls.log(tag, message.toString());
        }

        // Status 0 is GATT_SUCCESS. On a connect (newState 2) this starts service discovery, sets
        // state 2 and posts message 4 so onGattConnected runs; discovery then finishes in
        // onServicesDiscovered. A disconnect, or any failed status, sets state 3 and posts message
        // 3, at most once per 800 ms.
        public final void onConnectionStateChange(BluetoothGatt bluetoothGatt, int status, int newState) {
            super.onConnectionStateChange(bluetoothGatt, status, newState);
            ResourceUrls.log(ScaleGattManager.this.logTag, "---onConnectionStateChange, status:" + status + ",new status:" + newState);
            if (status == 0) {
                if (newState == 2) {
                    if (bluetoothGatt != null) {
                        // If discoverServices returns false, this is only logged; state still
                        // moves to 2 and the listener is still told.
                        boolean discoverStarted = bluetoothGatt.discoverServices();
                        ScaleGattManager.this.state = 2;
                        // The message carries this.device, not the device taken from the
                        // callback's client.
                        BluetoothDevice connectedDevice = ScaleGattManager.this.device;
                        if (ScaleGattManager.this.handler != null) {
                            Message message = ScaleGattManager.this.handler.obtainMessage();
                            message.what = 4;
                            message.obj = connectedDevice;
                            ScaleGattManager.this.handler.sendMessage(message);
                        }

                        ResourceUrls.log(ScaleGattManager.this.logTag, "---onConnectionStateChange, ----> gatt.discoverServices() success = " + discoverStarted);
                    }
                } else if (newState == 0) {
                    ResourceUrls.log(ScaleGattManager.this.logTag, "---onConnectionStateChange,newState == BluetoothProfile.STATE_DISCONNECTED");
                    // If two disconnect callbacks arrive 300 ms apart, only the first sets state
                    // and notifies; the second changes nothing.
                    if (System.currentTimeMillis() - ScaleGattManager.this.lastDisconnectTime > 800L) {
                        ScaleGattManager.this.lastDisconnectTime = System.currentTimeMillis();
                        ScaleGattManager.this.state = 3;
                        ScaleGattManager.this.sendStateMessage(3);
                    }
                }
            } else {
                // A failed status is treated as a disconnect whatever newState says, but the
                // client is not closed here.
                ResourceUrls.log(ScaleGattManager.this.logTag, "---onConnectionStateChange,status!=BluetoothGatt.GATT_SUCCESS");
                if (System.currentTimeMillis() - ScaleGattManager.this.lastDisconnectTime > 800L) {
                    ScaleGattManager.this.lastDisconnectTime = System.currentTimeMillis();
                    ScaleGattManager.this.state = 3;
                    ScaleGattManager.this.sendStateMessage(3);
                }
            }

        }

        // A failed descriptor write sets state 3 and reports a disconnect, but it leaves gatt
        // open. A successful one moves the notify chain one step and tells the listener.
        public final void onDescriptorWrite(BluetoothGatt bluetoothGatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorWrite(bluetoothGatt, descriptor, status);
            ResourceUrls.log(ScaleGattManager.this.logTag,
                    "--------------onDescriptorWrite---------------status = " + status);
            if (status != 0) {
                ResourceUrls.log(ScaleGattManager.this.logTag, "onDescriptorWrite, status not 0, do disconnect.");
                ScaleGattManager.this.state = 3;
                ScaleGattManager.this.sendStateMessage(3);
            } else {
                UUID uuid = descriptor.getCharacteristic().getUuid();
                String tag = ScaleGattManager.this.logTag;
                StringBuilder message = new StringBuilder();
                message.append("-----onDescriptorWrite------UUID = ");
                message.append(uuid);
                message.append(", deviceReadNotifyUUIDs.length = ");
                message.append(ScaleGattManager.this.notifyUuids.length);
                ResourceUrls.log(tag, message.toString());
                // enable the remaining notify characteristics one after another
                if (ScaleGattManager.this.notifyUuids.length > 1) {
                    ScaleGattManager.enableNotifyForUuid(ScaleGattManager.this, uuid, 1);
                }

                if (ScaleGattManager.this.notifyUuids.length > 2) {
                    ScaleGattManager.enableNotifyForUuid(ScaleGattManager.this, uuid, 2);
                }

                if (ScaleGattManager.this.notifyUuids.length > 3) {
                    ScaleGattManager.enableNotifyForUuid(ScaleGattManager.this, uuid, 3);
                }

                // Message 2 is posted after every successful descriptor write, so onNotifyEnabled
                // runs once per enabled characteristic, not once in total.
                BluetoothDevice connectedDevice = ScaleGattManager.this.device;
                if (ScaleGattManager.this.handler != null) {
                    Message stateMessage = ScaleGattManager.this.handler.obtainMessage();
                    stateMessage.what = 2;
                    stateMessage.obj = connectedDevice;
                    ScaleGattManager.this.handler.sendMessage(stateMessage);
                }

            }

        }

        // Every discovered service is checked against the prefix. When several match, the last one
        // in the list wins.
        public final void onServicesDiscovered(BluetoothGatt bluetoothGatt, int status) {
            super.onServicesDiscovered(bluetoothGatt, status);
            ResourceUrls.log(ScaleGattManager.this.logTag, "---onServicesDiscovered status = " + status);
            boolean found = true;
            if (status == 0) {
                List services = bluetoothGatt.getServices();
                String uuidPrefix = ScaleGattManager.this.serviceUuidPrefix;
                ResourceUrls.log(ScaleGattManager.this.logTag, "-----onServicesDiscovered-------比较的serviceUUID = " + uuidPrefix);
                String matchedUuid = "";
                Iterator iterator = services.iterator();

                while(iterator.hasNext()) {
                    String serviceUuid = ((BluetoothGattService)iterator.next()).getUuid().toString();
                    ResourceUrls.log(ScaleGattManager.this.logTag, "-----onServicesDiscovered-------service uuid:" + serviceUuid);
                    if (serviceUuid.contains(uuidPrefix)) {
                        ResourceUrls.log(ScaleGattManager.this.logTag, "-----onServicesDiscovered-------service uuid: 匹配成功 serviceUUID = " + serviceUuid);
                        matchedUuid = serviceUuid;
                    }
                }

                // When no service matches, this only logs: state stays 2, no message is sent and
                // the link stays open.
                if (TextUtils.isEmpty(matchedUuid)) {
                    ResourceUrls.log(ScaleGattManager.this.logTag, "-----onServicesDiscovered-------service没找到: 匹配失败");
                } else {
                    // If getService returns null, the handler receives message 3, state becomes 3,
                    // and message 1 makes the handler call connectGatt again.
                    ScaleGattManager.this.gattService = null;
                    ScaleGattManager.this.gattService = bluetoothGatt.getService(UUID.fromString(matchedUuid));
                    if (ScaleGattManager.this.gattService == null) {
                        ResourceUrls.log(ScaleGattManager.this.logTag, "---------service-----匹配失败");
                        ScaleGattManager.this.sendStateMessage(3);
                        ScaleGattManager.this.state = 3;
                        ScaleGattManager.this.sendStateMessage(1);
                    } else {
                        ResourceUrls.log(ScaleGattManager.this.logTag, "---------service-----匹配成功");
                        // notifyUuids[0] must exist in the matched service. If it is missing,
                        // state stays 2, so no notification is enabled and SendThread never
                        // writes.
                        BluetoothGattCharacteristic characteristic = ScaleGattManager.this.gattService.getCharacteristic(UUID.fromString(ScaleGattManager.this.notifyUuids[0]));
                        if (characteristic == null) {
                            found = false;
                        }

                        if (found) {
                            // State 1 is set before the descriptor write, so SendThread may start
                            // writing and incoming frames are accepted from now on.
                            ScaleGattManager.this.state = 1;
                            ScaleGattManager.this.enableCharacteristicNotify(characteristic);
                        } else {
                            ResourceUrls.log(ScaleGattManager.this.logTag, "---------service-----characteristic = null 出现异常");
                        }
                    }
                }
            } else {
                // A failed discovery is reported like a disconnect, but the client is left open.
                ResourceUrls.log(ScaleGattManager.this.logTag, "---onServicesDiscovered status != BluetoothGatt.GATT_SUCCESS");
                ScaleGattManager.this.state = 3;
                ScaleGattManager.this.sendStateMessage(3);
            }

        }

    };

    /**
     * Needs index between 1 and notifyUuids.length - 1; onDescriptorWrite guards the upper bound
     * with its length checks. A missing gattService, or a next characteristic the service lacks,
     * ends the chain without a log.
     */
    public static void enableNotifyForUuid(final ScaleGattManager manager, UUID uuid, int index) {
        if (manager.gattService != null) {
            String uuidString = uuid.toString();
            int previousIndex = index - 1;
            String[] notifyUuids = manager.notifyUuids;
            // only continue the chain when the previous characteristic was just enabled
            if (uuidString.equals(notifyUuids[previousIndex])) {
                String message = "-----onDescriptorWrite---characteristic " +
                        previousIndex +
                        "----set notifty characteristic " +
                        index;

                ResourceUrls.log(manager.logTag, message);
                BluetoothGattCharacteristic characteristic = manager.gattService.getCharacteristic(UUID.fromString(notifyUuids[index]));
                if (characteristic != null) {
                    manager.enableCharacteristicNotify(characteristic);
                }
            }
        }

    }

    /**
     * Runs lifecycle messages on the main looper: 1 reconnects, 2 and 4 pass msg.obj as the device
     * to the listener, 3 reports a disconnect, and 99 queues the heartbeat.
     */
    @SuppressLint("HandlerLeak")
    public final class GattMessageHandler extends Handler {
        public WeakReference<Context> contextRef;
        public static final int DEFAULT_WHAT;

        public GattMessageHandler(Context context) {
            super(Looper.getMainLooper());
            // The weak reference lets the context be collected; once it is, every message,
            // including reconnects and heartbeats, is ignored.
            this.contextRef = new WeakReference<>(context);
        }
        static {
            DEFAULT_WHAT = 0;
        }

        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (this.contextRef != null && this.contextRef.get() != null) {
                switch(msg.what) {
                    case 1:
                        ScaleGattManager.this.connectGatt();
                        break;
                    case 2:
                        if (ScaleGattManager.this.scaleListener != null) {
                            ScaleGattManager.this.scaleListener.onNotifyEnabled((BluetoothDevice)msg.obj);
                        }
                        break;
                    case 3:
                        if (ScaleGattManager.this.scaleListener != null) {
                            ScaleGattManager.this.scaleListener.onDisconnected();
                        }
                        break;
                    case 4:
                        if (ScaleGattManager.this.scaleListener != null) {
                            ScaleGattManager.this.scaleListener.onGattConnected((BluetoothDevice)msg.obj);
                        }
                        break;
                    case 99:
                        // The heartbeat is added at the tail, behind pending packets, and only
                        // while ready. SendThread removes any pending 99 before sending a new one,
                        // so at most one is waiting.
                        if (ScaleGattManager.this.heartbeatPacket != null && ScaleGattManager.this.isReady()) {
                            ResourceUrls.log(ScaleGattManager.this.logTag, "手动添加了一个体脂秤的心跳包");
                            if (ScaleGattManager.this.sendQueue != null) {
                                synchronized (ScaleGattManager.this.sendQueue) {
                                    ScaleGattManager.this.sendQueue.add(ScaleGattManager.this.heartbeatPacket);
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }

            }
        }
    }

    /**
     * Each pass writes at most one packet, and only in state 1. Outside state 1 it clears the
     * queue and any pending heartbeat request.
     */
    public final class SendThread extends Thread {
        public final void run() {
            super.run();

            while(ScaleGattManager.this.running) {
                int currentState = ScaleGattManager.this.state;
                LinkedList queue = ScaleGattManager.this.sendQueue;
                if (currentState == 1) {
                    WritePacket packet = null;
                    if (queue != null) {
                        synchronized (queue) {
                            packet = (WritePacket)queue.poll();
                        }
                    }
                    // Packets with null or empty encrypted data are removed and discarded without
                    // counting an attempt.
                    if (packet != null && packet.encryptedData != null && packet.encryptedData.length > 0) {
                        // The count goes up before the write, so it counts attempts, failed ones
                        // included.
                        ++packet.sendCount;
                        boolean written = false;
                        String tag;
                        if (ScaleGattManager.this.gatt == null) {
                            tag = ScaleGattManager.this.logTag;
                            ResourceUrls.logError(tag, "----mBluetoothGatt = null 写入失败");
                        } else if (ScaleGattManager.this.gattService == null) {
                            tag = ScaleGattManager.this.logTag;
                            ResourceUrls.logError(tag, "----mBluetoothGattService = null 写入失败");
                        } else {
                            // writeUuids[0] is looked up again in the current service on every
                            // write.
                            BluetoothGattCharacteristic characteristic = ScaleGattManager.this.gattService.getCharacteristic(UUID.fromString(ScaleGattManager.this.writeUuids[0]));
                            if (characteristic == null) {
                                tag = ScaleGattManager.this.logTag;
                                ResourceUrls.logError(tag, "----alertLevel = null 写入失败");
                            } else {
                                tag = ScaleGattManager.this.logTag;
                                StringBuilder message = new StringBuilder();
                                message.append("storedLevel() - storedLevel=");
                                message.append(characteristic.getWriteType());
                                ResourceUrls.log(tag, message.toString());
                                characteristic.setValue(packet.encryptedData);
                                // Write type 1 is WRITE_TYPE_NO_RESPONSE, so true from
                                // writeCharacteristic means the local stack accepted the request,
                                // not that the scale acknowledged it.
                                characteristic.setWriteType(1);
                                written = ScaleGattManager.this.gatt.writeCharacteristic(characteristic);
                                tag = ScaleGattManager.this.logTag;
                                message = new StringBuilder();
                                message.append("writeLlsAlertLevel() - status=");
                                message.append(written);
                                ResourceUrls.log(tag, message.toString());
                            }
                        }

                        // Only accepted writes push back the 2000 ms heartbeat timer.
                        if (written) {
                            ScaleGattManager.this.lastWriteTime = System.currentTimeMillis();
                        }

                        StringBuilder report = new StringBuilder();
                        report.append(packet.tag);
                        report.append("---");
                        if (written) {
                            report.append("发送成功 ");
                            report.append("\n");
                            report.append(" 原数据 = " +  hex(packet.rawData));
                            report.append("\n");
                            report.append("---加密后的数据 = " +  hex(packet.encryptedData));
                        } else {
                            report.append("发送失败");
                        }
                        ResourceUrls.log(ScaleGattManager.this.logTag, "---SendThread线程----" + report.toString());
                        if (!written) {
                            // For example, the first attempt sets sendCount to 1 and fails, so the
                            // packet goes back to the tail. The second attempt sets it to 2 and
                            // fails, so the packet is dropped with both failure notes in its tag.
                            int sendCount = packet.sendCount;
                            String packetTag = packet.tag;
                            StringBuilder failNote = new StringBuilder();
                            failNote.append("#");
                            DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");
                            // The shared DateUtils.reusableDate is reused by resetting its time
                            // instead of allocating a new Date.
                            Date now = DateUtils.reusableDate;
                            now.setTime(System.currentTimeMillis());
                            failNote.append(format.format(now));
                            failNote.append("--发送 sendCount=");
                            packet.tag = MessageUtils.append(packetTag, failNote.append(sendCount).append("次失败").toString());
                            // a failed packet is retried once
                            if (sendCount < 2 && queue != null) {
                                synchronized (queue) {
                                    queue.add(packet);
                                }
                            }
                        }
                    }

                    // Once 2000 ms pass without an accepted write, a heartbeat request goes to the
                    // handler. Removing any pending 99 first keeps one request in flight even
                    // though this check runs every pass.
                    if (ScaleGattManager.this.heartbeatPacket != null && System.currentTimeMillis() - ScaleGattManager.this.lastWriteTime >= 2000L && ScaleGattManager.this.handler != null) {
                        ScaleGattManager.this.handler.removeMessages(99);
                        ScaleGattManager.this.handler.sendEmptyMessage(99);
                    }
                } else {
                    // Packets queued before the link is ready, or after it drops, are discarded
                    // here and never sent later.
                    if (ScaleGattManager.this.handler != null) {
                        ScaleGattManager.this.handler.removeMessages(99);
                    }

                    if (queue != null) {
                        synchronized (queue) {
                            queue.clear();
                        }
                    }
                }
                long sleepMs;
                // With a backlog the loop sleeps 20 ms, so it writes at most about one packet per
                // 20 ms plus write time; with an empty queue it sleeps sendIntervalMs (300 ms).
                if (queue != null && queue.size() > 0) {
                    sleepMs = 20L;
                } else {
                    sleepMs = ScaleGattManager.this.sendIntervalMs;
                }
                // SystemClock.sleep ignores interrupts, so interrupting the thread does not end
                // it; only running turning false does.
                SystemClock.sleep(sleepMs);
            }

        }
    }

    /** The bytes as hex, for the log. */
    static String hex(byte[] bytes) {
        // Each byte becomes two uppercase hex digits separated by spaces: {-115, 16} gives "8D
        // 10". A null array gives "", so logging a missing value prints nothing.
        if (bytes == null) return "";
        StringBuilder text = new StringBuilder();
        for (byte b : bytes) text.append(String.format("%02X ", b & 0xff));
        return text.toString().trim();
    }
}
