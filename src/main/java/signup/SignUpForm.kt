package signup

import com.zalnerix.common.entities.api.register.RegisterData
import java.io.Serializable

/**
 * What the sign-up steps collect, carried from step to step in their arguments: the member's
 * register data and club, then the gender, birth date, height and weight (kg) chosen on the way.
 */
data class SignUpForm(
    val registerData: RegisterData,
    val centerToken: String,
    val imperialMetric: Boolean = false,
    var gender: Int? = null,
    val dateOfBirth: String? = null,
    var height: Int? = null,
    var weight: Double? = null
) : Serializable {
    fun isImperialMetric(): Boolean = imperialMetric
}
