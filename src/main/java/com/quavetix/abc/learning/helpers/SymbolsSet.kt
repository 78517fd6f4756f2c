/*
 * Three alphabet sets followed by NUMBERS, with ordinals 0 to 3.
 */
package com.quavetix.abc.learning.helpers

/**
 * The symbol sets the catch game can be played with.
 */
enum class SymbolsSet {
    ENGLISH, RUSSIAN, SPANISH, NUMBERS
}
