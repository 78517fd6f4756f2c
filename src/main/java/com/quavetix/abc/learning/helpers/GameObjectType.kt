/*
 * The right and wrong items come first, then the three flyers.
 */
package com.quavetix.abc.learning.helpers

/**
 * The kinds of objects flying up in the catch game.
 */
enum class GameObjectType {
    RIGHT, WRONG, PLANE, ROCKET, UFO
}
