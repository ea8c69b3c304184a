/*
 * Callback that receives a download's url when its icon is tapped.
 */
package healthtest.adapters

interface OnDownloadClickListener {
    fun onItemSelected(item: String)
}
