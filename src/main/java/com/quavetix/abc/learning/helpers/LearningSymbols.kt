/*
 * LETTERS is the default that LearningMode.symbols starts with.
 */
package com.quavetix.abc.learning.helpers

/**
 * What a lesson teaches.
 */
enum class LearningSymbols {
    LETTERS, NUMBERS
}
