package app

/** Where a screen stands after it could not reach the platform: NO_INTERNET_BACK asks it to load again. */
enum class BackState {
    NO_INTERNET_BACK
}
