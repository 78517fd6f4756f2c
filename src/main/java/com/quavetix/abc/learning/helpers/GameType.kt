/*
 * Reordering these changes the number markGamePlayed gives each game.
 */
package com.quavetix.abc.learning.helpers

/**
 * The five games, in the order SecurePrefs.markGamePlayed numbers them.
 */
enum class GameType {
    CATCH, MEMORIZE, WORDS, GUESS, PICTURES
}
