package training

import com.zalnerix.common.entities.api.training.BookedActivity

/** A day of the member's training calendar ("yyyy-MM-dd") with the activities booked on it. */
data class TrainingItem(val date: String, val bookedActivities: List<BookedActivity>)
