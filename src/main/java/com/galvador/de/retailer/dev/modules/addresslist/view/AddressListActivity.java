/*
 * Hosts the address-list screen: it places one AddressListFragment in the frame_content container
 * and connects that fragment to the presenter. View calls from the presenter are forwarded to the
 * fragment, and the fragment's click events go to the presenter through getPresenter(). Every view
 * method dereferences mAddressListFragment, so initViews must have run before the presenter calls
 * any of them.
 */
package com.galvador.de.retailer.dev.modules.addresslist.view;

import android.os.Bundle;

import com.galvador.de.retailer.dev.BaseActivity;
import com.galvador.de.retailer.dev.R;
import com.galvador.de.retailer.dev.modules.addresslist.presenter.AddressListPresenter;
import com.galvador.de.retailer.dev.utils.NewRelicLog;

import java.util.List;

public class AddressListActivity extends BaseActivity<AddressListPresenter> implements AddressListViewInterface,
       AddressListFragment.Listener {

	/**
	 * Assigned in initViews and used by all four view methods.
	 */
	private AddressListFragment mAddressListFragment;

	// -----------------------------------
	// <editor-fold desc="LIFECYCLE">

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews(savedInstanceState);

		// Logs an addressListStarted event on every onCreate, recreations included.
		NewRelicLog.logToNewRelic("addressListStarted");
	}

	// </editor-fold>
	// -----------------------------------
	// <editor-fold desc="INIT">

	private void initViews(Bundle savedInstanceState) {
		final String fragmentTag = AddressListFragment.class.getSimpleName();
		// On recreation the fragment manager has restored the earlier fragment under the same tag;
		// it is looked up and removed so that the fresh instance added below is the only one
		// shown.
		if (savedInstanceState != null) {
			// Destroy already existing fragments in savedInstanceState
			frameLayout.removeAllViews();
			mAddressListFragment = (AddressListFragment) getSupportFragmentManager().findFragmentByTag(fragmentTag);
			getSupportFragmentManager().beginTransaction()
			                           .remove(mAddressListFragment)
			                           .commit();
		}
		mAddressListFragment = new AddressListFragment();
		getSupportFragmentManager()
				.beginTransaction()
				.add(R.id.frame_content, mAddressListFragment, fragmentTag)
				.commit();
	}

	// </editor-fold>
	// -----------------------------------
	// <editor-fold desc="View interface methods">

	@Override
	public void showStreetList(List<String> streetNames) {
		mAddressListFragment.showStreetList(streetNames);
	}

	@Override
	public void activateButtonContinue() {
		mAddressListFragment.activateButtonContinue();
	}

	@Override
	public void showSpinnerLoading() {
		mAddressListFragment.showSpinnerLoading();
	}

	@Override
	public void hideSpinnerLoading() {
		mAddressListFragment.hideSpinnerLoading();
	}

	// </editor-fold>

	// -----------------------------------
	// <editor-fold desc="Fragment Listener">

	@Override
	public void onButtonContinueClicked() {
		getPresenter().onButtonContinueClicked();
	}

	@Override
	public void onStreetItemListClicked(String streetSelected) {
		getPresenter().onItemStreetSelected(streetSelected);
	}

	// </editor-fold>
}
