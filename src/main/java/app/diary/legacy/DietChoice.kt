package app.diary.legacy

/**
 * The possible diet choices
 */
enum class DietChoice {
    GENERATE_DIET, DIET, NOTHING
}
