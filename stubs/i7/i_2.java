// Stand-in for Play Core's binder-to-service converter interface (Play Core is not served).
package i7;

import android.os.IBinder;

public interface i_2 {
    Object a(IBinder iBinder);
}
