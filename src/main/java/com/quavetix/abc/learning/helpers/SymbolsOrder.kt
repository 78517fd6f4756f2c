/*
 * ORDER is the default that LearningMode.order starts with.
 */
package com.quavetix.abc.learning.helpers

/**
 * Whether a lesson shows its symbols in their order or shuffled.
 */
enum class SymbolsOrder {
    ORDER, RANDOM
}
