/*
 * Shows street names in a RecyclerView with a Continue button and a loading overlay, and reports
 * user actions to its Listener. The hosting activity calls the view methods, while street taps and
 * Continue clicks go out through listener. Continue starts disabled and only
 * activateButtonContinue enables it; nothing here disables it again.
 */
package com.galvador.de.retailer.dev.modules.addresslist.view;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvador.de.retailer.dev.R;
import com.galvador.de.retailer.dev.modules.addresslist.adapters.StreetListAdapter;
import com.renrolia.mca.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class AddressListFragment extends BaseFragment<AddressListFragment.Listener> {

	@BindView(R.id.listStreet)
	RecyclerView mListStreet;
	@BindView(R.id.btnContinue)
	Button mButtonContinue;
	@BindView(R.id.spinnerLayout)
	View mSpinnerLoading;

	/**
	 * Created in initViews with an empty list; showStreetList replaces its contents through swap,
	 * so it cannot be used before initViews.
	 */
	private StreetListAdapter mStreetAdapter;

	// -----------------------------------
	// <editor-fold desc="LIFECYCLE">

	@Override
	protected void initViews(View fragmentView) {
		// Stays disabled until activateButtonContinue runs, so a tap cannot reach
		// onButtonContinueClicked any earlier.
		mButtonContinue.setEnabled(false);
		// A fixed size lets the RecyclerView skip re-measuring itself when the adapter contents
		// change.
		mListStreet.setHasFixedSize(true);
		RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
		mListStreet.setLayoutManager(layoutManager);
		mStreetAdapter = new StreetListAdapter(new ArrayList<String>(), new StreetListAdapter.OnItemStreetListClicked() {
			@Override
			public void onItemClicked(String streetSelected) {
				// Passes only the tapped street name upward; the fragment keeps no record of the
				// selection.
				listener.onStreetItemListClicked(streetSelected);
			}
		});
		mListStreet.setAdapter(mStreetAdapter);
	}

	// </editor-fold>
	// -----------------------------------
	// <editor-fold desc="View Methods">

	protected void showStreetList(List<String> streetNames) {
		mStreetAdapter.swap(streetNames);
	}

	protected void activateButtonContinue() {
		mButtonContinue.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
		mButtonContinue.setEnabled(true);
	}

	protected void showSpinnerLoading() {
		mSpinnerLoading.setVisibility(View.VISIBLE);
	}

	protected void hideSpinnerLoading() {
		// GONE removes the overlay from the layout, whereas INVISIBLE would still take up space.
		mSpinnerLoading.setVisibility(View.GONE);
	}

	// </editor-fold>
	// -----------------------------------
	// <editor-fold desc="Click Listeners">
	@OnClick(R.id.btnContinue)
	public void onButtonContinueClicked() {
		listener.onButtonContinueClicked();
	}

	// </editor-fold>
	// -----------------------------------
	// <editor-fold desc="Fragment Configuration">

	@Override
	protected int getLayoutResourceId() {
		return R.layout.fragment_address_list;
	}

	/**
	 * The host activity implements this interface and receives both user actions.
	 */
	protected interface Listener {
		void onButtonContinueClicked();

		void onStreetItemListClicked(String streetSelected);
	}
	// </editor-fold>

}
