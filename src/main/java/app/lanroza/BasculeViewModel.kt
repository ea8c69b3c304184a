/*
 * Builds a scale manager from the stored profile and relays each reading it reports to observers
 * as a phase and data pair. The constructor reads birthdate, height, gender and activity level
 * once and turns them into the age, height, sex and people type the manager gets. bindBleService
 * adds the manager to the shared listener registry and binds the server through the manager's
 * connection, and unbindBleService undoes both, so the two are meant to be called as a pair with
 * the same application.
 */
package app.lanroza

import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModel
import app.options.SyncPhase
import bascule.BasculeWeightListener
import bascule.BleScaleManager
import ble.BleListenerRegistry
import ble.BleServer
import com.besthealth.bhBodyComposition120.BhPeopleType
import com.besthealth.bhBodyComposition120.BhSex
import com.zalnerix.common.entities.uimodel.health.weight.WeightDataPro
import health.BasculeConfigRepository
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import livedata.LiveState

class BasculeViewModel(
    basculeConfigRepository: BasculeConfigRepository,
): ViewModel(), BasculeWeightListener {


    /**
     * Observers get the phase with each reading, so they can tell which stage of a sync the data
     * belongs to.
     */
    val events = LiveState<Pair<SyncPhase, WeightDataPro>>()

    val bleManager: BleScaleManager

    init {
        val basculeConfig = basculeConfigRepository.getConfig()

        val birthday = basculeConfig.birthdate
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        // Parsing uses the device locale, and text that does not begin with a yyyy-MM-dd date
        // makes parse throw rather than return null.
        val date: Date? = sdf.parse(birthday)
        // For example, 10,000 days between birth and today gives 10000 / 365 = 27, because the
        // integer division drops the remainder.
        val today = Date()

        // Age in whole years, counting 365 days per year
        val age = if (null != date) {
            ((today.time - date.time) / 1000 / 60 / 60 / 24 / 365).toInt()
        } else 0

        val height = basculeConfig.height.toInt()

        // Gender code 0 means male, and every other value is treated as female.
        val isMale = basculeConfig.gender == 0
        val gender: BhSex =
            if (isMale) {
                BhSex.MALE
            } else {
                BhSex.FEMALE
            }
        // Activity levels 3 and 4 are measured with the athlete profile
        val peopleType =
            if (basculeConfigRepository.getConfig().activityLevel in 3..4) BhPeopleType.ATHLETE.ordinal
            else BhPeopleType.NORMAL.ordinal

        bleManager = BleScaleManager(
            age = age,
            height = height,
            sex = gender,
            peopleType = peopleType,
            listener = this
        )
    }

    override fun onWeightChanged(phase: SyncPhase, weightDataPro: WeightDataPro) {
        events.post(Pair(phase, weightDataPro))
    }

    /** Starts a reading: the scale SDK's service is bound and finds the member's paired scale. */
    fun bindBleService(application: Application) {
        BleListenerRegistry.Holder.INSTANCE.listeners.add(bleManager)
        application.bindService(Intent(application, BleServer::class.java), bleManager.serviceConnection, Context.BIND_AUTO_CREATE)
    }

    /**
     * A bound server is let go with its listener; the scale's teardown runs only when a device is
     * connected, and connectedDevice is always cleared.
     */
    fun unbindBleService(application: Application) {
        bleManager.bleServer?.let { bleServer ->
            if(bleManager.connectedDevice!=null){
                bleServer.d()
                // Passing true to stopForeground also removes the service's notification.
                bleManager.bleServer!!.stopForeground(true)
            }
            BleListenerRegistry.Holder.INSTANCE.listeners.remove(bleManager)
            application.unbindService(bleManager.serviceConnection)
            // Clearing the server reference makes a repeated call skip this block, so the service
            // is not unbound twice.
            bleManager.bleServer = null
        }
        bleManager.connectedDevice = null
    }
}
