/*
 * Bottom sheet that summarises the tasks at one spot: the drop-off and return shipment counts and
 * the amount to collect. onCreateView inflates the layout, onViewCreated finds the views, and
 * onActivityCreated, which runs after both, reads the spot from the arguments and fills the views.
 * While a card's shipment list is non-empty and not all closed, the card turns red and gets a
 * click listener. Otherwise it turns green when all its shipments are successful and orange when
 * they are not, and no listener is set here.
 */
package app.minoza;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.card.MaterialCardView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import feature.common.navigation.TripNavigator;

import java.util.ArrayList;

import net.galtaro.runnerapp.R;
import net.galtaro.runnerapp.model.ShipmentModel;
import net.galtaro.runnerapp.model.SpotModel;

public class SpotTaskFragment extends BottomSheetDialogFragment {

    public LinearLayout dropOffLayout, collectLayout, returnLayout;
    public MaterialCardView dropOffCard, collectCard, returnCard;
    public TextView dropOffCountText, returnCountText, collectValueText;
    /**
     * These empty lists are replaced by the spot's own lists in onActivityCreated. They stay only
     * when no spot is passed in.
     */
    public ArrayList<ShipmentModel> dropOffShipments = new ArrayList<>();
    public ArrayList<ShipmentModel> returnShipments = new ArrayList<>();
    /**
     * Read from the "spot_model" argument. It stays null when the arguments or that entry are
     * missing, and in that case no view is filled.
     */
    public SpotModel spotModel;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The views used below were bound in onViewCreated, which the fragment lifecycle calls
        // before this method.
        Bundle bundle = super.getArguments();
        if (bundle!=null){
            spotModel = (SpotModel) bundle.getSerializable("spot_model");
            if(spotModel != null) {
                dropOffShipments = spotModel.getDropOffShipments();
                returnShipments = spotModel.getReturnShipments();

                returnCountText.setText(String.valueOf(returnShipments.size()));
                // For example, 3 return shipments with 1 still open give a red card with a
                // listener. An empty list goes to the else branch.
                if (returnShipments.size() != 0 && !TripNavigator.isAllClosed(returnShipments)) {
                    returnCard.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.red_pending));
                    returnLayout.setOnClickListener(new ReturnClickListener(this, returnShipments));
                } else {
                    // A finished or empty list gets no click listener, so the card cannot be
                    // opened from this sheet.
                    returnCard.setCardBackgroundColor(ContextCompat.getColor(requireContext(), TripNavigator.isAllSuccessful(returnShipments) ? R.color.green_done : R.color.orange_alert));
                }

                dropOffCountText.setText(String.valueOf(dropOffShipments.size()));
                if (dropOffShipments.size() != 0 && !TripNavigator.isAllClosed(dropOffShipments)) {

                    dropOffCard.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.red_pending));
                    dropOffLayout.setOnClickListener(new DropOffClickListener(this, dropOffShipments));
                } else {
                    dropOffCard.setCardBackgroundColor(ContextCompat.getColor(requireContext(), TripNavigator.isAllSuccessful(dropOffShipments) ? R.color.green_done : R.color.orange_alert));
                }

                ArrayList<ShipmentModel> collectMoneyShipments = spotModel.getCollectMoneyShipment();
                double collectAmount = spotModel.getCollectAmount();
                String currencyCode = spotModel.getCurrencyCode();
                // Shows the amount with two decimals and then the currency code on a new line. For
                // example, 12.5 becomes "12.50" above the code. The decimal separator follows the
                // default locale.
                collectValueText.setText(String.format("%.2f\n%s", collectAmount, currencyCode));
                // The collect card's colour and listener depend on the money shipments' states,
                // not on the amount shown above.
                if (collectMoneyShipments.size() != 0 && !TripNavigator.isAllClosed(collectMoneyShipments)) {
                    collectCard.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.red_pending));
                    collectLayout.setOnClickListener(new CollectMoneyClickListener(this));
                } else {
                    collectCard.setCardBackgroundColor(ContextCompat.getColor(requireContext(), TripNavigator.isAllSuccessful(collectMoneyShipments) ? R.color.green_done : R.color.orange_alert));
                }

            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        returnLayout = view.findViewById(R.id.llReturn);
        collectLayout = view.findViewById(R.id.llCollect);
        dropOffLayout = view.findViewById(R.id.llDropOff);

        dropOffCountText = view.findViewById(R.id.tvDropOffNumber);
        collectValueText = view.findViewById(R.id.tvCollectValue);
        returnCountText = view.findViewById(R.id.tvReturnNumber);

        dropOffCard = view.findViewById(R.id.cvDropOff);
        collectCard = view.findViewById(R.id.cvCollect);
        returnCard = view.findViewById(R.id.cvReturn);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The views are looked up later in onViewCreated, not here.
        View root = inflater.inflate(R.layout.dialog_spot_task, container, false);
        ActiveTripViewModel viewModel = new ViewModelProvider(requireActivity()).get(ActiveTripViewModel.class);
        return root;
    }
}
