/*
 * Runs an endless spawn loop on a LorraDorViewModel: every one to three seconds it picks a random
 * object type and creates it through the view model. It keeps only RightItems in items and posts
 * every item to result.
 */
package lorrador

import gameobjects.RightItem
import com.quavetix.abc.learning.helpers.GameObjectType
import kotlinx.coroutines.delay
import java.util.concurrent.TimeUnit

class CatchSpawnLoop(private val viewModel: LorraDorViewModel) {

    suspend fun run() {
        viewModel.apply {
            repeat(Int.MAX_VALUE) {
                // delay is cancellable, so cancelling the calling coroutine is what ends this
                // otherwise unbounded repeat.
                delay(TimeUnit.SECONDS.toMillis((1..3).random().toLong()))
                // RIGHT and WRONG each have a one-in-three chance, and the last third is split
                // evenly, so PLANE, ROCKET and UFO each get one in nine.
                val type = when ((0..2).random()) {
                    0 -> GameObjectType.RIGHT
                    1 -> GameObjectType.WRONG
                    2 -> when ((0..2).random()) {
                        0 -> GameObjectType.PLANE
                        1 -> GameObjectType.ROCKET
                        2 -> GameObjectType.UFO
                        else -> throw IllegalArgumentException()
                    }

                    else -> throw IllegalArgumentException()
                }
                createItem(type).let { go ->
                    if (go is RightItem)
                        // Only right items are kept in items, but every created item is posted.
                        items.add(go)
                    result.postValue(go)
                }
            }
        }
    }
}
