/*
 * Holds the catch game's state: drawables for each item kind, the star views that right items fly
 * toward, the index of the current star, and live data for the score and the latest item.
 * createItem builds an item for a given object type. Each right item gets two callbacks, one that
 * moves every listed right item's target to the next star and one that adds to the score.
 * starViews must be set before a right item is created, and the drawables before any item is, or
 * the item gets a late-init error or a null drawable.
 */
package lorrador;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.quavetix.abc.learning.helpers.GameObjectType;

import app.win.effects.CelebrationEffect;
import app.win.effects.EffectBase;
import gameobjects.Flyer;
import gameobjects.RightItem;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.random.Random;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

import kotlin.Unit;

public final class LorraDorViewModel extends ViewModel {
    public Drawable planeDrawable;
    public Drawable rightDrawable;
    public Drawable rocketDrawable;
    public final MutableLiveData<EffectBase> result;
    public final Resources resources;
    public final MutableLiveData<Integer> score;
    public Drawable ufoDrawable;
    /**
     * Items that AdvanceStars retargets; createItem does not add to this list itself.
     */
    public final List<RightItem> items = new ArrayList();
    public final List<Drawable> wrongDrawables = new ArrayList();
    public List<? extends ImageView> starViews;
    /**
     * Index of the star that right items currently target; it starts at 0 and AdvanceStars raises
     * it by one, up to the last index.
     */
    public int filledStars;

    // Moves the target of all right items to the next star.
    final class AdvanceStars extends Lambda implements Function0 {
        @Override // Function0
        public final Object invoke() {
            int filled = LorraDorViewModel.this.filledStars;
            List list = LorraDorViewModel.this.starViews;
            if (list == null) {
                Intrinsics.throwUninitializedPropertyAccessException("listStars");
                throw null;
            }
            // Stops once the last star is targeted, so with five stars filledStars never passes 4.
            if (filled < CollectionsKt.getLastIndex(list)) {
                LorraDorViewModel lorraDorViewModel = LorraDorViewModel.this;
                List list2 = lorraDorViewModel.starViews;
                if (list2 != null) {
                    ImageView imageView = (ImageView) list2.get(lorraDorViewModel.filledStars + 1);
                    Iterator it = LorraDorViewModel.this.items.iterator();
                    while (it.hasNext()) {
                        RightItem item = (RightItem) it.next();
                        // The target is the next star's horizontal centre and a point half its
                        // height above its top; halving is integer, so an odd width of 41 adds 20.
                        item.targetX = imageView.getMeasuredWidth() / 2 + imageView.getX();
                        item.targetY = imageView.getY() - (imageView.getMeasuredHeight() / 2);
                    }
                    // Incremented after retargeting, so the loop uses the star at the old index
                    // plus one.
                    LorraDorViewModel.this.filledStars++;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("listStars");
                    throw null;
                }
            }
            return Unit.INSTANCE;
        }

        AdvanceStars() {
            super(0);
        }
    }

    final class IncrementScore extends Lambda implements Function0 {
        @Override // Function0
        public final Object invoke() {
            MutableLiveData<Integer> liveScore = LorraDorViewModel.this.score;
            Integer num = (Integer) liveScore.getValue();
            // A null score stays null instead of becoming 1; postValue lets this run off the main
            // thread.
            liveScore.postValue(num == null ? null : Integer.valueOf(num.intValue() + 1));
            return Unit.INSTANCE;
        }

        IncrementScore() {
            super(0);
        }
    }

    public LorraDorViewModel(Resources resources) {
        Intrinsics.checkNotNullParameter(resources, "resources");
        this.resources = resources;
        // Score starts at -1, so the first increment makes it 0.
        this.score = new MutableLiveData<>(-1);
        this.result = new MutableLiveData<>();
    }

    public final EffectBase createItem(GameObjectType gameObjectType) {
        EffectBase item;
        Drawable drawable;
        switch (gameObjectType) {
            case RIGHT:
                // Each right item is a new instance because it carries its own target, and its
                // target is set from the current star below.
                final RightItem rightItem = new RightItem(new AdvanceStars(), new IncrementScore());
                item = rightItem;
                item.drawable = this.rightDrawable;
                List<? extends ImageView> list = this.starViews;
                if (list == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("listStars");
                    throw null;
                }
                rightItem.targetX = (list.get(this.filledStars).getMeasuredWidth() / 2) + list.get(this.filledStars).getX();
                List<? extends ImageView> list2 = this.starViews;
                if (list2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("listStars");
                    throw null;
                }
                rightItem.targetY = list2.get(this.filledStars).getY() - (list2.get(this.filledStars).getMeasuredHeight() / 2);
                return item;
            case WRONG:
                item = new CelebrationEffect();
                // Picks a random wrong drawable; an empty list gives the range 0..-1 and random
                // throws.
                drawable = this.wrongDrawables.get(RangesKt.random(new IntRange(0, CollectionsKt.getLastIndex(this.wrongDrawables)), Random.Default));
                break;
            case PLANE:
                // Flyer kinds are shared instances, so assigning their drawable below also affects
                // every earlier reference to them.
                item = Flyer.Plane.INSTANCE;
                drawable = this.planeDrawable;
                break;
            case ROCKET:
                item = Flyer.Rocket.INSTANCE;
                drawable = this.rocketDrawable;
                break;
            case UFO:
                item = Flyer.Ufo.INSTANCE;
                drawable = this.ufoDrawable;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        item.drawable = drawable;
        return item;
    }
}
