/*
 * Carries upload-task callbacks across processes. Stub is the receiving side: an implementation
 * extends it, and onTransact unpacks each incoming Parcel and calls the matching abstract method.
 * Proxy is the sending side: each method writes the interface token and its arguments, transacts,
 * and rethrows any exception recorded in the reply. Both sides must agree on DESCRIPTOR, the
 * transaction codes and the order of fields in each Parcel.
 */
package net.dravator.upload;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * AIDL interface ITaskListenerAidlInterface.aidl, written by hand in the shape the aidl tool generates:
 * the upload service calls it back with the task state, progress, result urls and errors.
 */
public interface ITaskListenerAidlInterface extends IInterface {

    abstract class Stub extends Binder implements ITaskListenerAidlInterface {
        /**
         * Every Proxy call writes this token and enforceInterface checks it on arrival; a mismatch
         * makes the receiving call throw instead of running the method.
         */
        private static final String DESCRIPTOR = "net.dravator.upload.ITaskListenerAidlInterface";

        /**
         * Codes count up from FIRST_CALL_TRANSACTION in method order. Sender and receiver must use
         * the same number for each method, or a call lands on the wrong method.
         */
        static final int TRANSACTION_onTaskStateChange = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_onTaskSuccess = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_onTaskProgress = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_onTaskError = IBinder.FIRST_CALL_TRANSACTION + 3;

        public Stub() {
            // attachInterface lets queryLocalInterface return this object to callers in the same
            // process.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static ITaskListenerAidlInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // In the same process the binder is the Stub itself and is returned as is, with no
            // Parcel marshalling. Otherwise a Proxy forwards calls over the binder.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof ITaskListenerAidlInterface) {
                return (ITaskListenerAidlInterface) iin;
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
                // INTERFACE_TRANSACTION asks for the interface name; replying with the descriptor
                // lets the caller identify this binder.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onTaskStateChange: {
                    data.enforceInterface(DESCRIPTOR);
                    // Fields are read in the order the Proxy wrote them: old state first, then
                    // current state.
                    int lodState = data.readInt();
                    int currentState = data.readInt();
                    this.onTaskStateChange(lodState, currentState);
                    // writeNoException marks the reply as successful; the Proxy's readException
                    // reads this marker before anything else.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onTaskSuccess: {
                    data.enforceInterface(DESCRIPTOR);
                    // createStringArrayList rebuilds the list written by writeStringList, so a
                    // null list arrives as null.
                    List<String> resultNetUrl = data.createStringArrayList();
                    this.onTaskSuccess(resultNetUrl);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onTaskProgress: {
                    data.enforceInterface(DESCRIPTOR);
                    // Progress travels as a plain int; no range is checked on either side.
                    int taskProgress = data.readInt();
                    this.onTaskProgress(taskProgress);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onTaskError: {
                    data.enforceInterface(DESCRIPTOR);
                    String message = data.readString();
                    this.onTaskError(message);
                    reply.writeNoException();
                    return true;
                }
            }
            // Unknown codes fall through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements ITaskListenerAidlInterface {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                // The proxy returns the remote binder, so it can be sent on to another process as
                // is.
                return mRemote;
            }

            @Override
            public void onTaskStateChange(int lodState, int currentState) throws RemoteException {
                // Parcels come from a shared pool; the finally block recycles both even when
                // transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(lodState);
                    data.writeInt(currentState);
                    // Flags 0 makes a two-way call, so the caller blocks until the remote method
                    // has returned.
                    mRemote.transact(TRANSACTION_onTaskStateChange, data, reply, 0);
                    // Rethrows, in this process, an exception that the remote side recorded in the
                    // reply.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onTaskSuccess(List<String> resultNetUrl) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // writeStringList writes the list length and then each string, which
                    // createStringArrayList reads back in the same order.
                    data.writeStringList(resultNetUrl);
                    mRemote.transact(TRANSACTION_onTaskSuccess, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onTaskProgress(int taskProgress) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(taskProgress);
                    mRemote.transact(TRANSACTION_onTaskProgress, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onTaskError(String message) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(message);
                    mRemote.transact(TRANSACTION_onTaskError, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    void onTaskStateChange(int lodState, int currentState) throws RemoteException;

    void onTaskSuccess(List<String> resultNetUrl) throws RemoteException;

    void onTaskProgress(int taskProgress) throws RemoteException;

    void onTaskError(String message) throws RemoteException;
}
