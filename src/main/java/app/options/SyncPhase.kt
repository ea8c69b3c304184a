/*
 * Names three sync stages as plain constants carrying no extra data.
 */
package app.options

enum class SyncPhase {
    CONNECTED,
    DATA,
    FINISH
}
