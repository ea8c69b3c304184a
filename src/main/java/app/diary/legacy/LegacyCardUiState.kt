package app.diary.legacy

/** The state EmptyLegacyViewModel holds for its diary card (nothing reads it). */
class LegacyCardUiState
