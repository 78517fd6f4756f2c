// Stand-in for Play Core's review request callback base (a Binder stub; Play Core is not served).
package i7;

import android.os.Binder;

public abstract class c_2 extends Binder {
}
