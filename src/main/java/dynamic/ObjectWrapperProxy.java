package dynamic;

import android.os.IBinder;

import r5.a_2;

/**
 * Remote side of ObjectWrapper. Its descriptor must equal the stub's.
 */
public final class ObjectWrapperProxy extends a_2 implements ObjectWrapper {
    public ObjectWrapperProxy(IBinder binder) {
        super(binder, "com.google.android.gms.dynamic.IObjectWrapper", 0);
    }
}
