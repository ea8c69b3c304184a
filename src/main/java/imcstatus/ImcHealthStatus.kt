package imcstatus

import app.bodycomposition.HealthStatus
import indicators.ImcIndicator
import indicators.bandedStatus

/** Healthy from 18.5 to 25, overweight to 30, obese above. */
fun imcHealthStatus(indicator: ImcIndicator): HealthStatus = bandedStatus(indicator.imc, 18.5f, 25f, 30f, 10f..40f, 0, "")
