// Stand-in for androidx.viewbinding:viewbinding (ViewBinding), which is not served on Maven
// Central: the interface every hand-written binding class implements.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
