package app.signup.args

import com.zalnerix.common.entities.api.register.centers.CenterRegisterInfo

/** What the corporate code check starts from: the e-mail the code was sent to and the center it signs up at. */
data class ViewModelParams(
    val userData: String,
    val centerInfo: CenterRegisterInfo,
)
