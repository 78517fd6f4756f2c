/*
 * Defines the layout source as a single-method interface, so a lambda returning a Flow of
 * WindowLayoutInfo can stand in for it. The observer pairs that source with a listener that can be
 * changed at any time. The listener starts as null and is a plain var with no synchronisation.
 */
package app.folding

import androidx.window.layout.WindowLayoutInfo
import kotlinx.coroutines.flow.Flow

/**
 * Source of window layout updates, as the collector reads them.
 */
fun interface WindowLayoutComponent {
    fun getWindowLayoutInfo(): Flow<WindowLayoutInfo>
}

/**
 * Holds the layout source and the listener that FoldingLayoutCollector hands each new folding
 * feature to; no listener means the feature is dropped.
 */
class FoldingFeatureObserver(val windowLayoutComponent: WindowLayoutComponent) {
    var onFoldingFeatureChangeListener: OnFoldingFeatureChangeListener? = null

    /** The kind of listener set by a layout; see SlidingPaneLayout.FoldingFeatureChangeListener. */
    interface OnFoldingFeatureChangeListener
}
