/*
 * Single-method callback that receives a selected string value.
 */
package healthtest.adapters

interface OnStringSelectedListener {
    fun onItemSelected(item: String)
}
