package app.guessgame;

import functions.Function0;

import random.Randoms;

public final class RandomOptionCount extends util.collections.Lambda implements Function0 {

    public final GuessGameViewModel viewModel;

    public RandomOptionCount(GuessGameViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke() {
        // Bounds are 1 and the item count, with the count read each time invoke runs.
        return Randoms.DEFAULT.nextInt(1, viewModel.items.size());
    }
}
