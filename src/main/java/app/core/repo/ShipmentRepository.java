package app.core.repo;

import d.p.p;
import net.galtaro.runnerapp.MainApplication;
import net.galtaro.runnerapp.model.ErrorData;

import app.core.storage.UserInfoStorage;

public class ShipmentRepository {
    public static ShipmentRepository instance;
    public p<ErrorData> errors = new p<>();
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

    public p<ErrorData> resetErrors() {
        p<ErrorData> newErrors = new p<>();
        this.errors = newErrors;
        return newErrors;
    }
}
