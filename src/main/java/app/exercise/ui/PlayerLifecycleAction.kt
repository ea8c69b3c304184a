package app.exercise.ui

/** What the exercise player does on the screen's lifecycle: pause on ON_PAUSE, release on ON_DESTROY. */
enum class PlayerLifecycleAction {
    PAUSE,
    STOP
}
