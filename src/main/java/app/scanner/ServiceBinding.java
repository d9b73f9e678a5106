package app.scanner;

import android.content.Context;
import android.content.ServiceConnection;

import app.service.IRequestHandler;

import java.util.EventListener;
import java.util.HashMap;
import java.util.Map;

public final class ServiceBinding {
  public interface Listener extends EventListener {
    /**
     * Called once the scanner service is bound.
     *
     * @param binding The binding to the service; it unbinds when collected, so keep it.
     */
    void onCreated(ServiceBinding binding);
  }

  /**
   * The same registry shape as Scanner's, with only Listener registered.
   */
  public static Map<Class<?>, Map<Object, IRequestHandler>> listenerMaps = new HashMap<>();

  public static Map<Class<?>, Map<Object, Integer>> countMaps = new HashMap<>();

  static {
    listenerMaps.put(Listener.class, new HashMap<Object, IRequestHandler>());

    countMaps.put(Listener.class, new HashMap<Object, Integer>());
  }

  public ServiceConnection connection;
  public Context context;
  public IRequestHandler scanner;

  public ServiceBinding(Context context, ServiceConnection connection, IRequestHandler scanner) {
    this.context = context;
    this.connection = connection;
    this.scanner = scanner;
  }

  /**
   * Unbinds from the service if the connection is still held.
   */
  @Override
  public void finalize() throws Throwable {
    // Unbinding happens only when the object is collected, so the binding lasts as long as a
    // reference to it does.
    super.finalize();
    // Cleared after unbinding, so a repeated call does not unbind twice.
    if (connection != null) {
      context.unbindService(connection);
      connection = null;
    }
  }

  /**
   * Empty marker interface.
   */
  public interface Marker {}

}
