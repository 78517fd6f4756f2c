/*
 * Lambda that picks a random option count from the view model's symbol list.
 */
package app.guessgame;

import kotlin.jvm.functions.Function0;

import kotlin.random.Random;

public final class RandomOptionCount extends kotlin.jvm.internal.Lambda implements Function0 {

    public final GuessGameViewModel viewModel;

    public RandomOptionCount(GuessGameViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke() {
        // Yields 1 up to size minus one; with fewer than two symbols, nextInt throws.
        return Random.Default.nextInt(1, viewModel.getSymbols().size());
    }
}
