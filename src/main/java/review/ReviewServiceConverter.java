/*
 * Turns a binder received from the bound review service into the service interface. It returns
 * null for a null binder, the local object when the binder is in this process, and otherwise a
 * proxy around the binder.
 */
package review;

import android.os.IBinder;
import android.os.IInterface;

import i7.i_2;
import i7.j0_2;

public final class ReviewServiceConverter implements i_2 {
    /**
     * One shared converter serves every caller, since it holds no state.
     */
    public static final i_2 INSTANCE = new ReviewServiceConverter();

    @Override // i7.i_2
    public final Object a(IBinder iBinder) {
        i7.b_2 service;
        int stubValue = i7.a_2.q;
        if (iBinder == null) {
            service = null;
        } else {
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.play.core.inappreview.protocol.IInAppReviewService");
            if (queryLocalInterface instanceof i7.b_2) {
                service = (i7.b_2) queryLocalInterface;
            } else {
                service = new j0_2(iBinder);
            }
        }
        return service;
    }
}
