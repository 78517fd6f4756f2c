/*
 * Binder interface for a wrapped object. The nested stub turns a raw IBinder into an
 * ObjectWrapper, reusing the local object when the binder lives in this process and otherwise
 * wrapping it in a proxy.
 */
package dynamic;

import android.os.IBinder;
import android.os.IInterface;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.common.zzb;

public interface ObjectWrapper extends IInterface {

    abstract class ObjectWrapperStub extends zzb implements ObjectWrapper {

        @Nullable
        public static ObjectWrapper asInterface(@Nullable IBinder binder) {
            if (binder == null) {
                return null;
            }
            // queryLocalInterface returns an object only when the binder was created in this
            // process under the same descriptor.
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
