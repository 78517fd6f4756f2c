/*
 * Hands out slots from a growable array under the pool's own lock. acquire finds or allocates a
 * slot whose tryAcquire succeeds and counts it as in use. release uncounts a slot and collects its
 * waiters under the lock, then resumes them with Unit after leaving it. Subclasses supply slot
 * creation through allocate and newSlots.
 */
package app.pool;

import java.util.Arrays;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public abstract class ObjectPool<S extends PoolSlot<?>> {

    @Nullable
    public S[] slots;

    /**
     * Number of slots currently acquired. Once it reaches slots.length, the next acquire doubles
     * the array first: with 2 slots both taken, the array is copied into 4, and the new entries
     * start null.
     */
    public int count;
    /**
     * Where the next scan starts; it points just past the slot most recently acquired.
     */
    public int nextIndex;

    @NonNull
    public abstract S allocate();

    @NonNull
    public abstract S[] newSlots(int size);

    @NonNull
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final S acquire() {
        PoolSlot result;

        synchronized (this) {
            // slots always grow in size, never shrink
            PoolSlot[] slots = this.slots;
            if (slots == null) {
                // allocate initial array of two slots
                slots = newSlots(2);
                this.slots = (S[]) slots;
            } else if (this.count >= slots.length) {
                // grow array when needed
                Object[] grown = Arrays.copyOf(slots, slots.length * 2);
                this.slots = (S[]) grown;
                slots = (PoolSlot[]) grown;
            }

            // scan the slots round-robin, starting where the last search stopped
            int index = this.nextIndex;
            // Null entries are filled lazily, so a slot object exists only once the scan reaches
            // its index.
            do {
                result = slots[index];
                if (result == null) {
                    result = allocate();
                    slots[index] = result;
                }

                index++;
                if (index >= slots.length) {
                    index = 0;
                }
            } while (!result.tryAcquire(this));

            this.nextIndex = index;
            ++this.count;
        }

        return (S) result;
    }

    @SuppressWarnings("unchecked")
    public final void release(@NonNull S slot) {
        Continuation<Unit>[] waiters;

        synchronized (this) {
            --this.count;
            if (this.count == 0) {
                // When nothing is in use, the next search starts again at index 0.
                this.nextIndex = 0;
            }
            waiters = slot.releaseWaiters(this);
        }

        // Runs after the synchronized block, so resumed waiters do not execute while the pool's
        // lock is held.
        int i = 0;
        for (int length = waiters.length; i < length; ++i) {
            Continuation<Unit> continuation = waiters[i];
            if (continuation != null) {
                continuation.resumeWith(Unit.INSTANCE);
            }
        }
    }
}
