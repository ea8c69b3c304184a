package trainingstatus

/**
 * Whether the member's current training plan may be replaced: HAS_SESSION while a session of it is
 * in progress, NO_SESSION when the member has no signed-in session to ask with (or the server does
 * not answer), NONE_IN_PROGRESS when nothing stands in the way.
 */
enum class PreviousTrainingStatus {
    HAS_SESSION,
    NO_SESSION,
    NONE_IN_PROGRESS
}
