package app.diet

/** What CentersViewModel's centers hold for its screen (no member of it is read yet). */
class CentersState
