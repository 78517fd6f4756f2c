package app.win.effects

/**
 * An effect view's end: DeferredAction calls onComplete once the animation is over, then removes
 * the view.
 */
class WinEffect(val onComplete: () -> Unit)
