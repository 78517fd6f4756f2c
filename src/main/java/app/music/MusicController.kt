/*
 * Pairs a lifecycle observer with a mutable set of fragment tags; the set starts empty, holds each
 * tag once, and is not synchronised.
 */
package app.music

import androidx.lifecycle.LifecycleObserver

/**
 * The owner of a ChildFragmentListener: the tags of child fragments it still waits for, and the
 * lifecycle callback each of them gets once attached.
 */
class MusicController(val callback: LifecycleObserver) {
  val tags: MutableSet<String> = mutableSetOf()
}
