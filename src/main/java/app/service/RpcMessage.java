package app.service;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;

/**
 * <p>A JSON-RPC message passed to and from the scanner service: the JSON text, and the binder
 * objects that go with it (a listener to add or remove, under "listener").</p>
 */
public final class RpcMessage implements Parcelable {
  public String json;

  public Map<String, IRequestHandler> extras = new HashMap<>();

  public RpcMessage(String json) {
    this.json = json;
  }

  public RpcMessage(Parcel source) {
    json = source.readString();
    int count = source.readInt();
    for (int i = 0; i < count; i++) {
      String key = source.readString();
      extras.put(key, IRequestHandler.Stub.asInterface(source.readStrongBinder()));
    }
  }

  /**
   * Creates RpcMessage objects from a {@link Parcel}.
   */
  public final static Parcelable.Creator<RpcMessage> CREATOR = new Parcelable.Creator<RpcMessage>() {
    @Override
    public RpcMessage createFromParcel(Parcel source) {
      return new RpcMessage(source);
    }

    @Override
    public RpcMessage[] newArray(int size) {
      return new RpcMessage[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(json);
    dest.writeInt(extras.size());
    for (Entry<String, IRequestHandler> extra : extras.entrySet()) {
      dest.writeString(extra.getKey());
      dest.writeStrongBinder(extra.getValue() == null ? null : extra.getValue().asBinder());
    }
  }
}
