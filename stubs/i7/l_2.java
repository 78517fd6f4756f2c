// Stand-in for Play Core's service connection manager (Play Core is not served): it keeps the
// context, logger, service name, bind intent and converter it is given and binds nothing, since
// there is no Play Store service to bind to.
package i7;

import android.content.Context;
import android.content.Intent;

import t2.s_2;

public final class l_2<T> {
    public final Context context;
    public final s_2 logger;
    public final String serviceName;
    public final Intent intent;
    public final i_2 converter;

    public l_2(Context context, s_2 logger, String serviceName, Intent intent, i_2 converter) {
        this.context = context;
        this.logger = logger;
        this.serviceName = serviceName;
        this.intent = intent;
        this.converter = converter;
    }
}
