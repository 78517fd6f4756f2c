/*
 * Builds the card field as a coroutine body. It picks tableSize random symbols from the view model
 * and creates two cards for each. It adds the cards both to the container and to imageViews, then
 * passes all their ids in shuffled order to the layout's Flow helper, which places them on screen.
 * On EASY the Flow wraps after three cards per row. The coroutine's result is the Flow. Because
 * this adds views, it must run on the main thread.
 */
package app.galrovo;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.symbols.Symbol;

import com.quavetix.abc.learning.R;
import com.quavetix.abc.learning.helpers.Difficulty;

import kotlin.jvm.functions.Function2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.collections.CollectionsKt;

@DebugMetadata(
        c = "com.quavetix.abc.learning.fragments.games.galrovo.GalroVoViewModel$setGameField$2",
        f = "GalroVoViewModel.kt",
        l = {},
        m = "invokeSuspend"
)
public final class SetGameFieldContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    // These five captured values are copied into every instance that create or invoke builds.
    public final GalroVoViewModel viewModel;
    // Counts distinct symbols, so the field gets twice this many cards.
    public final int tableSize;
    public final ConstraintLayout container;
    // Cards are appended and the list is never cleared here, so any views already in it also end
    // up among the Flow's ids.
    public final List<ImageView> imageViews;
    public final Difficulty difficulty;

    public SetGameFieldContinuation(
            GalroVoViewModel viewModel,
            int tableSize,
            ConstraintLayout container,
            List<ImageView> imageViews,
            Difficulty difficulty,
            Continuation<? super SetGameFieldContinuation> completion) {

        super(2, (Continuation) completion);
        this.viewModel = viewModel;
        this.tableSize = tableSize;
        this.container = container;
        this.imageViews = imageViews;
        this.difficulty = difficulty;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        SetGameFieldContinuation fieldContinuation =
                new SetGameFieldContinuation(this.viewModel, this.tableSize, this.container,
                        this.imageViews, this.difficulty, (Continuation) completion);
        return (Continuation<Unit>) (Continuation) fieldContinuation;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return new SetGameFieldContinuation(this.viewModel, this.tableSize, this.container,
                this.imageViews, this.difficulty, (Continuation) p2).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {

        ResultKt.throwOnFailure(result);

        List<Symbol> symbolsList = this.viewModel.symbols;
        if (symbolsList == null) {
            // Throws UninitializedPropertyAccessException when the view model's symbols were never
            // set.
            Intrinsics.throwUninitializedPropertyAccessException("symbols");
            throw null;
        }

        // Shuffles a copy of the list, then takes from the front. For example, 10 symbols with
        // tableSize 6 give 6 random symbols and 12 cards. A tableSize above the list size takes
        // every symbol, and a negative one makes take throw.
        Iterable list = CollectionsKt.take(CollectionsKt.shuffled(symbolsList), tableSize);

        Iterator<Symbol> iterator = ((Iterable<Symbol>) list).iterator();

        // Every chosen symbol gets two cards on the field
        while (iterator.hasNext()) {

            Symbol symbol = iterator.next();
            Context context = container.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "container.context");

            ImageView firstView =
                    GalroVoViewModel.createSymbolView(viewModel, context, symbol);

            Context context2 = container.getContext();
            Intrinsics.checkNotNullExpressionValue(context2, "container.context");

            ImageView secondView =
                    GalroVoViewModel.createSymbolView(viewModel, context2, symbol);

            // The two cards of a pair sit next to each other in the list. Only the shuffled id
            // order below decides where they appear.
            imageViews.addAll(CollectionsKt.listOf(new ImageView[]{firstView, secondView}));
            // The cards must be children of this ConstraintLayout before the Flow references them,
            // because Flow only lays out its own siblings.
            container.addView(firstView);
            container.addView(secondView);
        }

        // The container's layout must hold a Flow with this id, otherwise the cast or the later
        // setReferencedIds call fails.
        View flowView = container.findViewById(R.id.equals_game_flow);
        Flow flow = (Flow) flowView;
        Iterator iterator2 = imageViews.iterator();
        // The list is sized up front to the number of cards.
        List idsList = new ArrayList(CollectionsKt.collectionSizeOrDefault(imageViews, 10));
        while (iterator2.hasNext()) {
            ImageView imageView = (ImageView) iterator2.next();
            idsList.add(Integer.valueOf(imageView.getId()));
        }

        // Flow places views in the order of their referenced ids, so shuffling the ids scatters
        // the pairs across the grid.
        int[] ids = CollectionsKt.toIntArray(CollectionsKt.shuffled(idsList));
        flow.setReferencedIds(ids);
        if (difficulty == Difficulty.EASY) {
            // For any other difficulty, the Flow keeps the wrap setting from its layout.
            flow.setMaxElementsWrap(3);
        }

        // The configured Flow is returned as the coroutine's result.
        return (Object)flow;
    }
}
