/*
 * A no-argument callback that finishes the activity hosting the given fragment.
 */
package com.zalnerix.training.calendar.fragment

class BookedActivityFinishLambda(
    private val fragment: BookedActivityDetailsFragment
) : () -> Unit {

    override fun invoke() {
        // requireActivity throws IllegalStateException if the fragment is no longer attached when
        // the callback runs.
        fragment.requireActivity().finish()
    }
}
