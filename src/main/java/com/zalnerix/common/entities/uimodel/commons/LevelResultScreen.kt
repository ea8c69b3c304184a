package com.zalnerix.common.entities.uimodel.commons

/**
 * How a result screen reads: a success, a warning before an action, or an error. Each level has
 * its accent colour in the result dialogs.
 */
enum class LevelResultScreen {
    SUCCESS,
    WARNING,
    ERROR
}
