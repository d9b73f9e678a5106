/*
 * Static helpers for two jobs: building the app's message dialogs, and reading a trip's spots and
 * shipments to decide what comes next. Each dialog helper packs its title, message, button texts
 * and cancelable flag into a Bundle for MessageDialogFragment, attaches click-listener wrappers,
 * and shows it under the tag "message_dialog" through the activity's support fragment manager. The
 * list checks walk the given lists in order and keep no state between calls. continueTrip combines
 * a trip lookup with the spot's shipments-closed flag to pick the next screen, then finishes the
 * calling activity.
 */
package feature.common.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import app.core.widget.DialogActionListener;
import app.core.widget.MessageDialogFragment;
import app.core.widget.NegativeClickListener;
import app.core.widget.PositiveClickListener;
import app.minoza.SpotIdPredicate;

import java.util.ArrayList;
import java.util.List;

import net.galtaro.runnerapp.R;
import net.galtaro.runnerapp.model.ShipmentModel;
import net.galtaro.runnerapp.model.SpotModel;
import net.galtaro.runnerapp.model.TripModel;
import net.galtaro.runnerapp.ui.dashboard.DashboardActivity;
import net.galtaro.runnerapp.ui.dashboard.spots.spots.confirm.ConfirmSpotScanActivity;

/**
 * The app's dialogs and the way through a trip's spots
 */
public class TripNavigator {

    /**
     * Asks to confirm: the positive button reports onPositive, the negative button and cancelling report onNegative
     */
    public static void showConfirmDialog(Context ctx, String message, String title, String positive, String negative,
                                         Integer headerRes, DialogActionListener listener, boolean cancelable) {
        // The dialog is configured only through these argument keys: title and message go in as
        // CharSequence, and the button texts as String.
        Bundle args = new Bundle();
        args.putCharSequence("arg_title", title);
        args.putCharSequence("arg_message", message);
        args.putString("arg_positive_text", positive);
        args.putString("arg_negative_text", negative);
        args.putBoolean("arg_cancelable", cancelable);
        // A Bundle int cannot hold null, so a missing header resource is stored as 0, which
        // Android never uses as a valid resource id.
        args.putInt("arg_header_resource", headerRes != null ? headerRes : 0);

        MessageDialogFragment dialog = new MessageDialogFragment();
        dialog.setArguments(args);
        // Both wrappers get the same listener; per the doc comment, the negative path also covers
        // cancelling.
        dialog.positiveListener = new PositiveClickListener(listener);
        dialog.negativeListener = new NegativeClickListener(listener);
        // ctx is cast to FragmentActivity, so any other kind of Context throws ClassCastException
        // here; tests find the dialog by this tag.
        dialog.show(((FragmentActivity) ctx).getSupportFragmentManager(), "message_dialog");
    }

    /**
     * Shows an alert with one button: its click reports onPositive
     */
    public static void showAlertDialog(Context ctx, String message, String title, String ok, DialogActionListener listener) {
        Bundle args = new Bundle();
        args.putCharSequence("arg_title", title);
        args.putCharSequence("arg_message", message);
        args.putString("arg_positive_text", ok);
        // No negative text or listener is set and cancelling is off, so the one button is the only
        // way to close this dialog.
        args.putBoolean("arg_cancelable", false);

        MessageDialogFragment dialog = new MessageDialogFragment();
        dialog.setArguments(args);
        dialog.positiveListener = new PositiveClickListener(listener);
        dialog.show(((FragmentActivity) ctx).getSupportFragmentManager(), "message_dialog");
    }

    /**
     * Shows an error message in the app's message dialog
     */
    public static void showMessageDialog(Context ctx, String message) {
        // Title and button text come from string resources; the message is shown as given.
        showAlertDialog(ctx, message, ctx.getString(R.string.general_alert), ctx.getString(R.string.ok), null);
    }

    /**
     * @return the spot in progress, or null
     */
    public static SpotModel getNextSpot(List<SpotModel> spots) {
        // Returns the first spot in list order whose status is PENDING_STATUS. For example,
        // statuses [CLOSED, PENDING, PENDING] return the second spot; an empty list, or one with
        // no pending spot, returns null.
        for (SpotModel spot : spots) {
            if (spot.getStatusId() == SpotModel.PENDING_STATUS) {
                return spot;
            }
        }
        return null;
    }

    /**
     * @return true when no spot is left unfinished
     */
    public static boolean canCloseTrip(List<SpotModel> spots) {
        // An empty spots list has no unfinished spots, so it returns true.
        return getUnfinishedSpots(spots).isEmpty();
    }

    /**
     * Keeps list order; every status other than CLOSED_STATUS counts as unfinished, pending
     * included.
     */
    public static ArrayList<SpotModel> getUnfinishedSpots(List<SpotModel> spots) {
        ArrayList<SpotModel> unfinished = new ArrayList<>();
        for (SpotModel spot : spots) {
            if (spot.getStatusId() != SpotModel.CLOSED_STATUS) {
                unfinished.add(spot);
            }
        }
        return unfinished;
    }

    /**
     * Stops at the first open shipment; an empty list returns true.
     */
    public static boolean isAllClosed(List<ShipmentModel> shipments) {
        for (ShipmentModel shipment : shipments) {
            if (!shipment.isClosed()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Same shape as isAllClosed, but tests isSuccessful; an empty list returns true.
     */
    public static boolean isAllSuccessful(List<ShipmentModel> shipments) {
        for (ShipmentModel shipment : shipments) {
            if (!shipment.isSuccessful()) {
                return false;
            }
        }
        return true;
    }

    /**
     * After a task of the spot: once all its shipments are closed the spot is confirmed, else back to the dashboard
     */
    public static void continueTrip(Activity activity, SpotModel spot, TripModel trip) {
        // The passed spot may be out of date, so its copy is looked up in the trip by
        // SpotIdPredicate; if no spot matches, the result is null and the dashboard branch is
        // taken.
        SpotModel reloadedSpot = (SpotModel) trip.getSpots().stream().filter(new SpotIdPredicate(spot)).findFirst().orElse(null);

        Intent intent;
        if (reloadedSpot != null && reloadedSpot.isShipmentsClosed()) {
            intent = new Intent(activity, ConfirmSpotScanActivity.class);
            intent.putExtra("spot_model", reloadedSpot);
        } else {
            intent = DashboardActivity.createIntent(activity);
            // CLEAR_TOP with SINGLE_TOP brings an existing dashboard forward and removes the
            // screens above it, instead of stacking a second dashboard.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        activity.startActivity(intent);
        // Finishing keeps this task screen off the back stack in both branches.
        activity.finish();
    }
}
