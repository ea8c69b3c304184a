/*
 * Holds a PreferencesHolder and a CenterPreferences together as one value.
 */
package repository

import storage.CenterPreferences
import storage.PreferencesHolder

class RepositoryPair(val preferencesHolder: PreferencesHolder, val centerPreferences: CenterPreferences)
