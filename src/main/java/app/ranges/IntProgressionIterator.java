/*
 * Yields first, first + step and so on until it returns last itself, using notFinished to record
 * whether any value remains. Because nextInt compares with != to stop, last must be reached
 * exactly by stepping.
 */
package app.ranges;

import java.util.NoSuchElementException;

/** An iterator over a progression of values of type `Int`. */
public final class IntProgressionIterator extends kotlin.collections.IntIterator {
    public final int step;
    public final int last;
    public boolean notFinished;
    public int next;

    public IntProgressionIterator(int first, int last, int step) {
        this.step = step;
        this.last = last;
        if (this.step > 0) {
           this.notFinished = first <= last;
        }  else {
            this.notFinished = first >= last;
        }
        // For an empty progression notFinished is false, and next just holds last.
        this.next = (this.notFinished ? first : last);
    }

    @Override
    public int nextInt() {
        int next = this.next;
         // With first 1, last 5 and step 2, the iterator returns 1, 3 and 5. On 5 it clears
         // notFinished instead of stepping further.
         if(next != last) {
            this.next = this.step + next;
        }  else {
            // Calling nextInt again after last has been returned throws.
            if (!this.notFinished) {
                throw new NoSuchElementException();
            }
            this.notFinished = false;
        }
        return next;
    }

    @Override
    public boolean hasNext() {
        return this.notFinished;
    }
}
