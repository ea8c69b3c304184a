package adapter

/**
 * The call screen's participant list adapter. VideoCallGroupFragment only holds a reference to it
 * and drops it (with the list) when the room disconnects; the participants' video goes to the
 * screen's three video views.
 */
class VideoCallAdapter
