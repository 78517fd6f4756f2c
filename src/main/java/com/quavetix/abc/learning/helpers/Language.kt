/*
 * A new language must also go into Languages.languages at the same position.
 */
package com.quavetix.abc.learning.helpers

/**
 * Lesson languages, declared in the order of Languages.languages (a list position is an ordinal).
 */
enum class Language {
    ENGLISH, RUSSIAN, SPANISH, FRENCH, PORTUGUESE, CHINESE, JAPANESE, GERMAN, ITALIAN
}
