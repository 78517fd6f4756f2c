/*
 * Searches the view model's tiles in list order and returns the first match, or null.
 */
package garrano

import android.view.View

/**
 * Finds the grey letter of the current word that a dragged key is over: the first one still to be
 * filled with the same tag whose screen rectangle holds the key's centre. The centre is given in
 * the game layout's coordinates, and that layout's top is at screen y [GarraNoViewModel.dragOffsetY].
 */
class TargetFinder(private val viewModel: GarraNoViewModel) : (Float, Float, String) -> View? {
    override fun invoke(cx: Float, cy: Float, tag: String): View? {
        val location = IntArray(2)
        return viewModel.tiles.firstOrNull { tile ->
            tile.getLocationOnScreen(location)
            // Screen y minus dragOffsetY gives the layout y. With an offset of 200, a tile at
            // screen y 500 that is 100 high accepts cy from 300 to 400, both ends included.
            val top = location[1] - viewModel.dragOffsetY
            tile.tag.toString() == tag &&
                cx >= location[0] && cx <= location[0] + tile.width &&
                cy >= top && cy <= top + tile.height
        }
    }
}
