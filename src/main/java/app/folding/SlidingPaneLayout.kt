/*
 * A FrameLayout that stores the last folding feature given to it, with null meaning none. Its
 * nested listener only holds the one layout it reports to, which ties an observer's callback to
 * that layout instance.
 */
package app.folding

import android.content.Context
import android.widget.FrameLayout
import androidx.window.layout.FoldingFeature

/**
 * A layout that keeps the current folding feature; FoldingLayoutCollector sets it and relayouts.
 */
class SlidingPaneLayout(context: Context) : FrameLayout(context) {
    var foldingFeature: FoldingFeature? = null

    class FoldingFeatureChangeListener(val layout: SlidingPaneLayout) :
        FoldingFeatureObserver.OnFoldingFeatureChangeListener
}
