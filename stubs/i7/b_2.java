// Stand-in for Play Core's in-app review service interface (IInAppReviewService; Play Core is not
// served). Only its type is used here.
package i7;

import android.os.IInterface;

public interface b_2 extends IInterface {
}
