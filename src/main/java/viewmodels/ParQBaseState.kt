package viewmodels

import com.zalnerix.common.entities.api.healthtest.ParQ11Question

/** The PAR-Q screen's state: the member's answered questions, or none when they could not be loaded. */
data class ParQBaseState(val questions: List<ParQ11Question>?)
