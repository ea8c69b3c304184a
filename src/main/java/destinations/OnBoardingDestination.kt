package destinations

/** Where a member goes once access is verified. */
enum class OnBoardingDestination { INDUCTION, HOME }
