/*
 * Ordinals 0 to 2 match the positions in that list.
 */
package com.quavetix.abc.learning.helpers

/**
 * Memorize game difficulty, in the order of the difficulty dialog's list.
 */
enum class Difficulty {
    EASY, MEDIUM, HARD
}
