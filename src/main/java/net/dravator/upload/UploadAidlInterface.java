/*
 * Binder interface of the upload service. A client gets a Proxy from asInterface and calls
 * isActive, executeTask, executeTaskGroup, registerUser and unRegisterUser. Each call is packed
 * into a Parcel, and the service's Stub.onTransact unpacks it and runs the abstract method.
 * Listeners travel as binders: the Proxy sends the listener's asBinder(), and the Stub turns it
 * back into an ITaskListenerAidlInterface, which is a Proxy when the listener lives in another
 * process.
 */
package net.dravator.upload;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * AIDL interface UploadAidlInterface.aidl, written by hand in the shape the aidl tool generates:
 * the binder of the upload service (TaskService), which runs upload tasks and calls one registered
 * ITaskListenerAidlInterface back.
 */
public interface UploadAidlInterface extends IInterface {

    abstract class Stub extends Binder implements UploadAidlInterface {
        /**
         * Every Proxy call sends this token and the Stub checks it with enforceInterface; a
         * different string makes the call throw.
         */
        private static final String DESCRIPTOR = "net.dravator.upload.UploadAidlInterface";

        /**
         * Numbering starts at FIRST_CALL_TRANSACTION, in method order. Proxy and Stub share these
         * constants, so each method maps to the same code on both ends.
         */
        static final int TRANSACTION_isActive = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_executeTask = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_executeTaskGroup = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_registerUser = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_unRegisterUser = IBinder.FIRST_CALL_TRANSACTION + 4;

        public Stub() {
            // attachInterface lets queryLocalInterface return this object to a client in the same
            // process.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static UploadAidlInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // A client in the same process gets the Stub directly and calls it without
            // marshalling. Any other binder is wrapped in a Proxy.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof UploadAidlInterface) {
                return (UploadAidlInterface) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers the system's query for the interface name with the descriptor.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_isActive: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean result = this.isActive();
                    reply.writeNoException();
                    // The boolean is sent as int 1 or 0 after the no-exception marker, because the
                    // Proxy reads the marker first and the value second.
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_executeTask: {
                    data.enforceInterface(DESCRIPTOR);
                    // The single file name is read back exactly as the Proxy wrote it, and may be
                    // null.
                    String fileName = data.readString();
                    this.executeTask(fileName);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_executeTaskGroup: {
                    data.enforceInterface(DESCRIPTOR);
                    // createStringArrayList rebuilds the list sent with writeStringList; a null
                    // list arrives as null.
                    List<String> files = data.createStringArrayList();
                    this.executeTaskGroup(files);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_registerUser: {
                    data.enforceInterface(DESCRIPTOR);
                    // readStrongBinder yields the listener's binder, and asInterface returns null
                    // for a null binder, so registerUser can receive null.
                    ITaskListenerAidlInterface listener = ITaskListenerAidlInterface.Stub.asInterface(data.readStrongBinder());
                    this.registerUser(listener);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unRegisterUser: {
                    data.enforceInterface(DESCRIPTOR);
                    // For a listener in another process, asInterface makes a new Proxy on every
                    // call. So this object is not the one registerUser received, and their
                    // asBinder() values are what can be compared.
                    ITaskListenerAidlInterface listener = ITaskListenerAidlInterface.Stub.asInterface(data.readStrongBinder());
                    this.unRegisterUser(listener);
                    reply.writeNoException();
                    return true;
                }
            }
            // Unknown codes fall through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements UploadAidlInterface {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                // The remote binder is what another process needs to reach the service.
                return mRemote;
            }

            @Override
            public boolean isActive() throws RemoteException {
                // Both Parcels come from a pool and are recycled in finally, even when transact
                // throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Flags 0 makes a blocking two-way call that waits for the Stub's reply.
                    mRemote.transact(TRANSACTION_isActive, data, reply, 0);
                    // Rethrows an exception the service recorded before the result is read.
                    reply.readException();
                    // Reads back the int written by the Stub; any non-zero value counts as true.
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void executeTask(String fileName) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(fileName);
                    mRemote.transact(TRANSACTION_executeTask, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void executeTaskGroup(List<String> files) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The whole list goes in one transaction as a length followed by each string.
                    data.writeStringList(files);
                    mRemote.transact(TRANSACTION_executeTaskGroup, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void registerUser(ITaskListenerAidlInterface listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // A null listener is sent as a null binder, which the Stub turns back into
                    // null.
                    data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    mRemote.transact(TRANSACTION_registerUser, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void unRegisterUser(ITaskListenerAidlInterface listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The same binder as in registerUser is sent, so the service can match it
                    // against the one it registered.
                    data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    mRemote.transact(TRANSACTION_unRegisterUser, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    boolean isActive() throws RemoteException;

    void executeTask(String fileName) throws RemoteException;

    void executeTaskGroup(List<String> files) throws RemoteException;

    void registerUser(ITaskListenerAidlInterface listener) throws RemoteException;

    void unRegisterUser(ITaskListenerAidlInterface listener) throws RemoteException;
}
