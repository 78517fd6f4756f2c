// Stand-in for Play Core's remote proxy of the in-app review service (Play Core is not served): it
// wraps the binder of a service in another process.
package i7;

import android.os.IBinder;

public final class j0_2 implements b_2 {
    public final IBinder binder;

    public j0_2(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }
}
