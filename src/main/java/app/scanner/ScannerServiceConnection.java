package app.scanner;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

import app.service.IRequestHandler;

/**
 * <p>The connection to the scanner service: once bound, wraps the service in a
 * {@link ServiceBinding} and hands it to the listener.</p>
 */
public final class ScannerServiceConnection implements ServiceConnection {
  public final Context context;
  public final ServiceBinding.Listener listener;
  public ServiceBinding binding;

  public ScannerServiceConnection(Context context, ServiceBinding.Listener listener) {
    this.context = context;
    this.listener = listener;
  }

  @Override
  public void onServiceConnected(ComponentName name, IBinder service) {
    binding = new ServiceBinding(context, this, IRequestHandler.Stub.asInterface(service));
    listener.onCreated(binding);
  }

  /**
   * The connection stays bound and is connected again with a new binding when the service
   * restarts, so the old binding must not unbind it when it is collected.
   */
  @Override
  public void onServiceDisconnected(ComponentName name) {
    binding.connection = null;
  }
}
