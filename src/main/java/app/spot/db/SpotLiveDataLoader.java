package app.spot.db;

import androidx.lifecycle.LiveData;

import app.route.model.SpotShipments;

import java.util.List;

import net.galtaro.runnerapp.model.SpotModel;

public class SpotLiveDataLoader implements d.c.a.c.a<List<SpotShipments>,LiveData<List<SpotModel>>> {


    public SpotLiveDataLoader(final SpotDao dao){
    }
}
