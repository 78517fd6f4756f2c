/*
 * Saves the seek bar position as the volume when the user lets go of the bar. It stores the
 * fraction under "volume" and the raw position under "volume_input", then copies both into
 * SecurePrefs.
 */
package com.quavetix.abc.learning.fragments.start

import android.widget.SeekBar
import app.lesson.SecurePrefs

class VolumeSeekListener : SeekBar.OnSeekBarChangeListener {

    /**
     * Holds the last value from onProgressChanged; onStopTrackingTouch replaces it with the bar's
     * own position.
     */
    private var progress : Int = 0

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        // The bar's own position counts, so a touch without a move keeps the stored volume.
        seekBar?.let { progress = it.progress }
        // For example, a progress of 75 gives 0.75.
        val point  = progress.toFloat() /100f
        with(SecurePrefs.preferences.edit()){
            putFloat("volume",point)
            putInt("volume_input",progress)
            apply()
            // The in-memory values change at once, while apply() writes the preferences in the
            // background.
            SecurePrefs.speedFactor = point
            SecurePrefs.counter = progress
        }
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        this.progress  = progress
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }
}
