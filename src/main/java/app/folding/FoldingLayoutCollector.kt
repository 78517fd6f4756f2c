/*
 * Watches window layout updates and pushes folding features into the layout reached through the
 * observer's change listener, animating the relayout. FoldingFeatureFilter keeps only the first
 * folding feature of each update and drops updates that have none. distinctUntilChanged then skips
 * a feature equal to the previous one, and FeatureUpdater applies the rest. collect suspends for
 * as long as the upstream flow keeps emitting.
 */
package app.folding

import android.view.animation.PathInterpolator
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import androidx.window.layout.FoldingFeature
import androidx.window.layout.WindowLayoutInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged

class FoldingLayoutCollector(
    private val observer: FoldingFeatureObserver
) {

    suspend fun collect() {
        val layoutInfo = observer.windowLayoutComponent.getWindowLayoutInfo()
        FoldingFeatureFlow(layoutInfo, observer)
            .distinctUntilChanged()
            .collect(FeatureUpdater(observer))
    }

    private class FoldingFeatureFlow(
        private val upstream: Flow<WindowLayoutInfo>,
        private val observer: FoldingFeatureObserver
    ) : Flow<FoldingFeature> {

        override suspend fun collect(collector: FlowCollector<FoldingFeature>) {
            upstream.collect(FoldingFeatureFilter(collector))
        }
    }

    private class FoldingFeatureFilter(
        private val downstream: FlowCollector<FoldingFeature>
    ) : FlowCollector<WindowLayoutInfo> {

        // Only the first folding feature of each layout update is passed on.
        override suspend fun emit(layoutInfo: WindowLayoutInfo) {
            layoutInfo.displayFeatures
                .filterIsInstance<FoldingFeature>()
                .firstOrNull()
                ?.let { downstream.emit(it) }
        }
    }

    private class FeatureUpdater(
        private val observer: FoldingFeatureObserver
    ) : FlowCollector<FoldingFeature> {

        override suspend fun emit(value: FoldingFeature) {
            // With no listener the feature is discarded, and an equal feature arriving later is
            // filtered out upstream, so it is not reapplied.
            val listener = observer.onFoldingFeatureChangeListener ?: return
            val hostView = (listener as SlidingPaneLayout.FoldingFeatureChangeListener).layout
            hostView.foldingFeature = value

            // Animate the relayout caused by the new folding feature.
            TransitionManager.beginDelayedTransition(
                hostView,
                ChangeBounds().apply {
                    duration = 300L
                    interpolator = PathInterpolator(0.2f, 0f, 0f, 1f)
                }
            )
            // Requested after beginDelayedTransition so ChangeBounds animates from the captured
            // bounds to those of the new layout.
            hostView.requestLayout()
        }
    }
}
