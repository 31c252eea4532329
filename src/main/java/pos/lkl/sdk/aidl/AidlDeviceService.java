/*
 * Client-side Binder glue for a device service that hands out a sub-binder. asInterface returns
 * the service object directly when it lives in this process under the same descriptor. Otherwise
 * it wraps the binder in a Proxy, which sends getSubBinder as transaction 8 and reads back a
 * strong binder.
 */
package pos.lkl.sdk.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface AidlDeviceService extends IInterface {
	IBinder getSubBinder() throws RemoteException;

	public static abstract class Stub extends Binder implements AidlDeviceService {

		public static AidlDeviceService asInterface(IBinder obj) {
			if (obj == null) {
				return null;
			}
			// queryLocalInterface finds an object only when this binder was registered locally
			// under DESCRIPTOR; a remote binder falls through to a new Proxy.
			IInterface iface = obj.queryLocalInterface(DESCRIPTOR);
			if (iface != null && iface instanceof AidlDeviceService) {
				return (AidlDeviceService) iface;
			}
			return new Proxy(obj);
		}

		private static class Proxy implements AidlDeviceService {
			private IBinder remote;

			Proxy(IBinder remote) {
				this.remote = remote;
			}

			public IBinder asBinder() {
				return remote;
			}

			@Override
			public IBinder getSubBinder() throws RemoteException {

				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					remote.transact(TRANSACTION_getSubBinder, _data, _reply, 0);
					// readException rethrows any exception the service reported, before the result
					// binder is read.
					_reply.readException();
					return _reply.readStrongBinder();
				} finally {
					// The finally block recycles both parcels whether the call succeeds or throws.
					_reply.recycle();
					_data.recycle();
				}
			}
		}

		private static final String DESCRIPTOR = "com.lkl.cloudpos.aidl.AidlDeviceService";
		/**
		 * The descriptor and this code must match what the serving side expects, or the call is
		 * rejected or reaches a different method.
		 */
		private static final int TRANSACTION_getSubBinder = 8;

	}

}
