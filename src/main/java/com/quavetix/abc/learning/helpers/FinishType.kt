/*
 * Ordinals follow the declared order: ALPHABET_ENG is 0, FINISH is 1 and GAME is 2.
 */
package com.quavetix.abc.learning.helpers

/**
 * What ended before the win screen: the alphabet lesson, a game (FINISH) or the catch game (GAME).
 */
enum class FinishType {
    ALPHABET_ENG, FINISH, GAME
}
