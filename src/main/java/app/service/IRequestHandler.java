package app.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

/**
 * <p>The scanner service's one call: a JSON-RPC request in, its reply out. Both sides implement it:
 * the service answers the app's requests, and the app's listeners receive the service's events.</p>
 */
public interface IRequestHandler extends IInterface {
  /**
   * Handles a request and returns its reply.
   *
   * @param request The request containing a method name and its parameters.
   * @return The reply to the request.
   * @throws RemoteException If the remote side could not be reached.
   */
  RpcMessage handleRequest(RpcMessage request) throws RemoteException;

  /**
   * The local side of the interface, and {@link #asInterface(IBinder)} for a binder from elsewhere.
   */
  abstract class Stub extends Binder implements IRequestHandler {
    private static final String DESCRIPTOR = "app.service.IRequestHandler";

    static final int TRANSACTION_handleRequest = IBinder.FIRST_CALL_TRANSACTION;

    public Stub() {
      attachInterface(this, DESCRIPTOR);
    }

    /**
     * Casts a binder to the interface: the local object if it lives in this process,
     * otherwise a proxy that transacts with the remote binder.
     */
    public static IRequestHandler asInterface(IBinder obj) {
      if (obj == null) {
        return null;
      }
      IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (iin instanceof IRequestHandler) {
        return (IRequestHandler) iin;
      }
      return new Proxy(obj);
    }

    @Override
    public IBinder asBinder() {
      return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags)
        throws RemoteException {
      switch (code) {
        case INTERFACE_TRANSACTION:
          reply.writeString(DESCRIPTOR);
          return true;
        case TRANSACTION_handleRequest:
          data.enforceInterface(DESCRIPTOR);
          RpcMessage request = null;
          if (data.readInt() != 0) {
            request = RpcMessage.CREATOR.createFromParcel(data);
          }
          RpcMessage result = handleRequest(request);
          reply.writeNoException();
          if (result != null) {
            reply.writeInt(1);
            result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
          } else {
            reply.writeInt(0);
          }
          return true;
        default:
          return super.onTransact(code, data, reply, flags);
      }
    }

    private static class Proxy implements IRequestHandler {
      private final IBinder remote;

      Proxy(IBinder remote) {
        this.remote = remote;
      }

      @Override
      public IBinder asBinder() {
        return remote;
      }

      @Override
      public RpcMessage handleRequest(RpcMessage request) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          if (request != null) {
            data.writeInt(1);
            request.writeToParcel(data, 0);
          } else {
            data.writeInt(0);
          }
          remote.transact(TRANSACTION_handleRequest, data, reply, 0);
          reply.readException();
          if (reply.readInt() != 0) {
            return RpcMessage.CREATOR.createFromParcel(reply);
          }
          return null;
        } finally {
          reply.recycle();
          data.recycle();
        }
      }
    }
  }
}
