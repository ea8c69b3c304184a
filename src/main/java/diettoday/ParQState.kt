package diettoday

import dietviewmodel.DataError

/** The answer to the member's diet consent (LOPD): the platform's message, or its refusal. */
sealed class ParQState {
    class Success(val success: LopdAccepted) : ParQState()
    class Error(val dataError: DataError) : ParQState()
}

class LopdAccepted(val message: String?)
