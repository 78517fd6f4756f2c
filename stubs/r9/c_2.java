// Stand-in for the activation side of firebase-config's FirebaseRemoteConfig (not served): the
// activated-configs cache (field e) and the executor the activate step runs on (field c).
package r9;

import java.util.concurrent.Executor;

import s9.ConfigCacheClient;

public final class c_2 {
    public final ConfigCacheClient e;
    public final Executor c;

    public c_2(ConfigCacheClient e, Executor c) {
        this.e = e;
        this.c = c;
    }
}
