package dynamic;

import android.os.IBinder;
import android.os.IInterface;

import androidx.annotation.RecentlyNonNull;

import r5.b_2;

public interface ObjectWrapper extends IInterface {

    abstract class ObjectWrapperStub extends b_2 implements ObjectWrapper {

        @RecentlyNonNull
        public static ObjectWrapper asInterface(@RecentlyNonNull IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
            if (iInterface instanceof ObjectWrapper) {
                return (ObjectWrapper) iInterface;
            }
            return new ObjectWrapperProxy(binder);
        }

        public ObjectWrapperStub() {
            super("com.google.android.gms.dynamic.IObjectWrapper");
        }
    }
}
