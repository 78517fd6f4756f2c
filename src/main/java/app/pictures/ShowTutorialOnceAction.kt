/*
 * Shows the pictures game hints at most once across launches. It checks a flag, sets it both in
 * memory and in shared preferences, and only then calls showShowcase.
 */
package app.pictures

import app.lesson.SecurePrefs
import com.quavetix.abc.learning.fragments.games.pictures.PicturesGameFragment

/**
 * Runs when a picture has slid in. In the first pictures game the hints are shown once, and the
 * tutorial is stored as passed ("pictures_game_tutorial_passed").
 */
class ShowTutorialOnceAction(private val fragment: PicturesGameFragment) : Runnable {
    override fun run() {
        // If the fragment was detached before this ran, nothing happens and the flag stays unset,
        // so the hints can still show on a later run.
        if (!SecurePrefs.picturesTutorialPassed && fragment.isAdded) {
            SecurePrefs.picturesTutorialPassed = true
            // apply writes to disk asynchronously; the in-memory flag set just above is what
            // blocks a second showing in the meantime.
            SecurePrefs.preferences.edit().putBoolean("pictures_game_tutorial_passed", true).apply()
            fragment.showShowcase()
        }
    }
}
