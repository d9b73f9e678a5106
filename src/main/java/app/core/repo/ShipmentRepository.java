/*
 * Holds the shipment feature's shared state: one lazily created instance, an errors LiveData that
 * the shipment callbacks post to, and user info storage backed by app preferences.
 */
package app.core.repo;

import androidx.lifecycle.MutableLiveData;
import net.galtaro.runnerapp.MainApplication;
import net.galtaro.runnerapp.model.ErrorData;

import app.core.storage.UserInfoStorage;

public class ShipmentRepository {
    public static ShipmentRepository instance;
    public MutableLiveData<ErrorData> errors = new MutableLiveData<>();
    /**
     * Built at construction from MainApplication.instance, so the application must exist before
     * the first getInstance call.
     */
    public UserInfoStorage store = new UserInfoStorage(MainApplication.instance.getAppPreferences());

    public static synchronized ShipmentRepository getInstance() {
        ShipmentRepository shipmentRepository;
        synchronized (ShipmentRepository.class) {
            if (instance == null) {
                instance = new ShipmentRepository();
            }
            shipmentRepository = instance;
        }
        return shipmentRepository;
    }

    public ShipmentRepository() {
    }

    /**
     * Swaps in a fresh errors LiveData; callbacks read the field when they report, so later errors
     * reach only the returned object.
     */
    public MutableLiveData<ErrorData> resetErrors() {
        MutableLiveData<ErrorData> newErrors = new MutableLiveData<>();
        this.errors = newErrors;
        return newErrors;
    }
}
