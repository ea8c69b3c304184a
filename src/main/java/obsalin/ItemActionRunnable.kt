package obsalin

import com.zalnerix.training.obsalin.fragment.ObsaLinFragment

/**
 * Applies the header's search text and objective filter to the fragment's list, on the main
 * thread.
 */
class ItemActionRunnable(
    private val objectiveId: Int,
    private val searchText: String,
    private val fragment: ObsaLinFragment
) : Runnable {
    override fun run() {
        fragment.obsaLinViewModelConfigAdapter?.filter(objectiveId, searchText)
    }
}
