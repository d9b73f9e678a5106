/*
 * Confirms a spot by scanning a barcode and comparing it with the spot's delivery code. The spot
 * arrives as the "spot_model" extra. ScannerVersionChecker picks the input path: when it reports
 * no supported scanner, a camera ScanController feeds ScanResultObserver, and otherwise a
 * BarcodeScannerBinder feeds MessageObserver. onResume and onPause resume and pause whichever of
 * the two scanners exists. On a match, checkDeliveryCode marks the spot card and enables the done
 * button. On a mismatch it pauses scanning and shows an alert.
 */
package net.galtaro.runnerapp.ui.dashboard.spots.spots.confirm;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import app.scan.BarcodeScannerBinder;
import app.scan.ScanController;
import app.spot.task.confirm.ConfirmClickListener;
import app.spot.task.confirm.ConfirmScannerCallback;
import app.spot.task.confirm.ConfirmSpotScanViewModel;
import app.spot.task.confirm.MessageObserver;
import app.spot.task.confirm.ScanResultObserver;

import app.runner.core.BaseActivity;
import feature.common.navigation.TripNavigator;

import net.galtaro.runnerapp.R;
import net.galtaro.runnerapp.helper.scan.ScannerVersionChecker;
import net.galtaro.runnerapp.model.SpotModel;
import net.galtaro.runnerapp.view.BlackCardView;
import net.galtaro.runnerapp.view.FooterButton;

public class ConfirmSpotScanActivity extends BaseActivity {

    public static final int SCAN_MODE = 0;

    public ScanController cameraScanner;
    public ConstraintLayout barcodeContainer;
    public BlackCardView spotCard;
    public FooterButton doneButton;
    public ConfirmSpotScanViewModel viewModel;
    public BarcodeScannerBinder scanner;
    public SpotModel spot;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_spot_scan);

        viewModel = new ViewModelProvider(this).get(ConfirmSpotScanViewModel.class);

        // spot stays null when the extra is missing; the card is then left blank.
        if (getIntent() != null && getIntent().hasExtra("spot_model"))
            spot = (SpotModel) getIntent().getSerializableExtra("spot_model");

        doneButton = findViewById(R.id.fbDone);
        barcodeContainer = findViewById(R.id.clBarcodeContainer);
        spotCard = findViewById(R.id.blackCarView);

        // The camera preview container is visible only on the camera path; the same check decides
        // below which scanner is created.
        if (!ScannerVersionChecker.isSupportedScanner())
            barcodeContainer.setVisibility(View.VISIBLE);
        else
            barcodeContainer.setVisibility(View.GONE);

        doneButton.setOnTextClickListener(new ConfirmClickListener(this));

        if (spot != null) {
            spotCard.setValue(spot.getName());
            spotCard.setDescription(spot.getAddress());
        }

        // Exactly one of cameraScanner and scanner is created, so the other stays null, which is
        // why onResume, onPause and checkDeliveryCode test both for null.
        if (!ScannerVersionChecker.isSupportedScanner()) {
            cameraScanner = new ScanController(this);
            cameraScanner.results.observe(this, new ScanResultObserver(this));
            cameraScanner.resume();
        }
        else {
            scanner = new BarcodeScannerBinder();
            // Ensures a LiveData exists before observing it, so the observe call never runs on
            // null.
            if (scanner.scannedMessages == null)
                scanner.scannedMessages = new MutableLiveData<>();
            scanner.scannedMessages.observe(this, new MessageObserver(this));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (scanner != null)
            scanner.resume();

        // This repeats the check from onCreate, so on this path cameraScanner was created there
        // and is non-null.
        if (!ScannerVersionChecker.isSupportedScanner()) {
            // Request the camera permission before scanning
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                // Request code 1 is the value onRequestPermissionsResult matches before resuming
                // the camera.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
            }
            else {
                cameraScanner.resume();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (scanner != null)
            scanner.pause();
        if (cameraScanner != null)
            cameraScanner.pause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 1) {
            // An empty grantResults array, which happens when the request is cancelled, leaves the
            // camera paused.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                cameraScanner.resume();
        }
    }

    /**
     * Requires that.spot and its delivery code to be non-null. The match is exact and
     * case-sensitive through String.equals, and a null barcode gives false.
     */
    public static boolean checkDeliveryCode(ConfirmSpotScanActivity that, String barcode) {
        boolean isValid = false;
        if (that.spot.getDeliveryCode().equals(barcode) ) {
            isValid = true;
            that.spotCard.setChecked(true);
            that.doneButton.setEnabledFooter(true);
        } else {
            // Both scanners are paused so no further scans arrive while the mismatch alert is
            // open.
            if (that.scanner != null)
                that.scanner.pause();

            if (that.cameraScanner != null) {
                that.cameraScanner.pause();
            }

            TripNavigator.showAlertDialog(that,
                    that.getString(R.string.spot_does_not_match),
                    that.getString(R.string.general_alert),
                    that.getString(R.string.ok),
                    new ConfirmScannerCallback(that));
        }

        return isValid;
    }


}
