/*
 * Base screen for scanning shipments at a drop-off. Subclasses supply the title, the instructions,
 * the shipment list and the action to take on confirm. onCreate fills the list and picks one
 * scanner: the hardware binder when ScannerVersionChecker reports support, and a camera
 * ScanController otherwise. Every scan from either source goes through markShipmentScanned, which
 * closes the matching shipment, moves it to the bottom and refreshes the remaining and visited
 * counts. The lifecycle methods and the dialogs pause and resume whichever scanner exists, and the
 * camera needs the CAMERA permission before it resumes.
 */
package app.dropoff.scan;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.collect.Collections2;
import com.google.common.collect.Iterables;

import app.runner.core.BaseActivity;
import app.scan.BarcodeScannerBinder;
import app.scan.ScanController;
import app.core.widget.list.ShipmentScanAdapter;
import app.core.widget.list.ShipmentNumberFilter;
import feature.common.navigation.TripNavigator;

import java.util.ArrayList;
import java.util.Collections;

import net.galtaro.runnerapp.R;
import net.galtaro.runnerapp.helper.scan.ScannerVersionChecker;
import net.galtaro.runnerapp.model.ShipmentModel;
import net.galtaro.runnerapp.view.FooterButton;
import net.galtaro.runnerapp.view.LogoToolbar;
import net.galtaro.runnerapp.view.RemainVisitedView;

public abstract class DropOffScanActivity extends BaseActivity {
    public TextView instructionMessageView;
    public TextView instructionTitleView;
    public LogoToolbar toolbar;
    public FooterButton footerButton;
    public RemainVisitedView remainVisitedView;
    public RecyclerView recyclerView;
    /**
     * Holds the shipment list shared with the click listener and the observers.
     * markShipmentScanned reorders its items in place.
     */
    public ShipmentScanAdapter shipmentAdapter;
    /**
     * onCreate sets only one of scanner and confirmScanner, and the other stays null. That is why
     * every pause and resume checks both for null.
     */
    public ScanController scanner;
    public BarcodeScannerBinder confirmScanner;
    public ConstraintLayout barcodeContainer;

    /**
     * Called by both scan observers. A shipment whose number matches the barcode is closed and
     * moved to the end. No match pauses the scanners and shows a not-found alert, whose callback
     * resumes them. The counters are recomputed in both cases.
     */
    public static void markShipmentScanned(DropOffScanActivity screen, String barcode) {
        ShipmentScanAdapter shipmentAdapter = screen.shipmentAdapter;
        // Iterables.find with a null default returns null instead of throwing when nothing
        // matches. If several shipments share the number, the first one in list order is used.
        ShipmentModel shipment = (ShipmentModel) Iterables.find(shipmentAdapter.items, new ShipmentNumberFilter(shipmentAdapter, barcode), null);

        boolean exists = false;
        if (shipment != null) {
            exists = true;
            int shipmentIndex = shipmentAdapter.items.indexOf(shipment);
            shipment.setClosed(true);
            // Marks the row as changed so it is redrawn as closed. This is separate from the move
            // notification further down.
            shipmentAdapter.notifyItemRangeChanged(shipmentIndex, 1);

            // Move the scanned shipment to the end of the list
            int newShipmentIndex = shipmentAdapter.items.size() - 1;
            if (shipmentIndex < shipmentAdapter.items.size() && newShipmentIndex < shipmentAdapter.items.size()) {
                int neighbour;
                int index = shipmentIndex;
                // Adjacent swaps carry the shipment toward the target while the other items keep
                // their relative order. For example, A,B,C,D with B scanned (index 1, target 3)
                // becomes A,C,B,D and then A,C,D,B.
                if (shipmentIndex < newShipmentIndex) {
                    while (index < newShipmentIndex) {
                        neighbour = index + 1;
                        Collections.swap(shipmentAdapter.items, index, neighbour);
                        index = neighbour;
                    }
                } else {
                    while (index > newShipmentIndex) {
                        neighbour = index - 1;
                        Collections.swap(shipmentAdapter.items, index, neighbour);
                        index = neighbour;
                    }
                }
                // A single move notification from the old index to the new one lets the list
                // animate the row to the bottom without a full refresh.
                shipmentAdapter.notifyItemMoved(shipmentIndex, newShipmentIndex);
            }
        }

        // The scanners are paused so no scan is handled while the alert is open.
        // DropOffScannerCallback resumes them when the alert closes.
        if (!exists) {
            if (screen.confirmScanner != null) {
                screen.confirmScanner.pause();
            }
            if (screen.scanner != null) {
                screen.scanner.pause();
            }
            TripNavigator.showAlertDialog(screen, screen.getString(R.string.shipment_not_found), screen.getString(R.string.general_alert), screen.getString(R.string.ok), new DropOffScannerCallback(screen));
        }

        // Both counts are recounted from the whole list rather than changed by one, so scanning an
        // already closed shipment again leaves them as they were. For example, 4 items with 1
        // closed, after a new match, give 2 remaining and 2 visited.
        int remainNumber = Collections2.filter(screen.shipmentAdapter.items, new ShipmentClosedFilter(screen, false)).size();
        screen.remainVisitedView.setRemainNumber(remainNumber);
        int visitNumber = Collections2.filter(screen.shipmentAdapter.items, new ShipmentClosedFilter(screen, true)).size();
        screen.remainVisitedView.setVisitedNumber(visitNumber);
    }

    /**
     * If this returns null, onCreate falls back to a default instruction string. The same holds
     * for getInstructionTitle, while a null screen title shows as empty text.
     */
    public abstract String getInstructionMessage();

    public abstract String getInstructionTitle();

    /**
     * Called twice in onCreate, once for the starting remaining count and once for the adapter
     * items. The two agree only if it returns the same content each time.
     */
    public abstract ArrayList<ShipmentModel> getShipments();

    public abstract String getScreenTitle();

    /**
     * Receives a copy of all current items, closed or not, in their current order.
     * DropOffClickListener makes this call.
     */
    public abstract void onConfirmShipments(View view, ArrayList<ShipmentModel> arrayList);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drop_off_shipment_scanning);

        this.toolbar = findViewById(R.id.logoToolbar);
        this.footerButton = findViewById(R.id.fbDone);
        this.remainVisitedView = findViewById(R.id.remainVisitedView);
        this.barcodeContainer = findViewById(R.id.clBarcodeContainer);
        this.instructionTitleView = findViewById(R.id.tvInstructionTitle);
        this.instructionMessageView = findViewById(R.id.tvInstructionMessage);

        this.toolbar.setTitle(getScreenTitle() != null ? getScreenTitle() : "");
        this.instructionTitleView.setText(getInstructionTitle() != null ? getInstructionTitle() : getString(R.string.scan_the_shipments));
        this.instructionMessageView.setText(getInstructionMessage() != null ? getInstructionMessage() : getString(R.string.please_note_that_you_need_to_scan_all_shipments));

        // The on-screen barcode container is hidden when a supported hardware scanner is present
        // and shown when the camera is used.
        if (ScannerVersionChecker.isSupportedScanner()) {
            this.barcodeContainer.setVisibility(View.GONE);
        } else {
            this.barcodeContainer.setVisibility(View.VISIBLE);
        }

        this.footerButton.setOnTextClickListener(new DropOffClickListener(this));
        this.recyclerView =  findViewById(R.id.rvShipments);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        this.shipmentAdapter = new ShipmentScanAdapter();
        this.recyclerView.setAdapter(this.shipmentAdapter);

        // Counts start with every shipment remaining and none visited. markShipmentScanned updates
        // both after each scan.
        this.remainVisitedView.setRemainNumber(getShipments().size());
        this.remainVisitedView.setVisitedNumber(0);

        this.shipmentAdapter.setItems(getShipments());

        // Hardware scanners deliver text messages, otherwise the camera is used
        if (ScannerVersionChecker.isSupportedScanner()) {
            this.confirmScanner = new BarcodeScannerBinder();
            // Creates the binder's message stream if it is missing, because the observer is
            // attached on the next line.
            if (this.confirmScanner.scannedMessages == null) {
                this.confirmScanner.scannedMessages = new MutableLiveData<>();
            }
            this.confirmScanner.scannedMessages.observe(this, new DropOffMessageObserver(this));
        } else {
            this.scanner = new ScanController(this);
            this.scanner.results.observe(this, new DropOffScanObserver(this));
            // Camera scanning starts here. onResume then either resumes it again or first asks for
            // the camera permission.
            this.scanner.resume();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.confirmScanner != null) {
            this.confirmScanner.resume();
        }
        if (!ScannerVersionChecker.isSupportedScanner()) {
            // Without the permission, the request is made with code 1. The camera is then resumed
            // only from onRequestPermissionsResult.
            if (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.CAMERA"}, 1);
            } else {
                this.scanner.resume();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, a different request code or a denied permission does not resume
        // the camera.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            this.scanner.resume();
        }
    }

    /**
     * Stops scans while the screen is in the background. onResume starts them again.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (this.confirmScanner != null) {
            this.confirmScanner.pause();
        }
        if (this.scanner != null) {
            this.scanner.pause();
        }
    }

    /**
     * Called by dialog callbacks to restart scanning after a confirmation or an alert closes. A
     * scanner that was never created is skipped.
     */
    public void resumeScanners() {
        if (this.confirmScanner != null) {
            this.confirmScanner.resume();
        }
        if (this.scanner != null) {
            this.scanner.resume();
        }
    }
}
