/*
 * Hosts the welcome fragment and relays its two events. Both call onViewClicked, and the next
 * button is also passed to the presenter with the checkbox state.
 */
package com.galvador.de.retailer.dev.modules.welcome.view;

import android.os.Bundle;

import com.galvador.de.retailer.dev.BaseActivity;
import com.galvador.de.retailer.dev.R;
import com.galvador.de.retailer.dev.modules.welcome.presenter.WelcomePresenter;

public class WelcomeActivity extends BaseActivity<WelcomePresenter> implements
		WelcomeViewInterface, WelcomeFragment.Listener {

	private WelcomeFragment mWelcomeFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews(savedInstanceState);
	}

	/**
	 * savedInstanceState is non-null only when the activity is re-created, as after a rotation. In
	 * that case the restored fragment is removed so that only the fresh one added below stays in
	 * the container.
	 */
	private void initViews(Bundle savedInstanceState) {
		final String walcomeFragmentTag = WelcomeFragment.class.getSimpleName();

		// gestionar el cambio de orientación
		if (null != savedInstanceState) {
			// Clears the inherited container's child views before the fragment swap.
			frameLayout.removeAllViews();
			// The lookup uses the same tag the fragment is added with below; changing one tag
			// without the other breaks the lookup.
			mWelcomeFragment = (WelcomeFragment) getSupportFragmentManager()
					.findFragmentByTag(walcomeFragmentTag);
			getSupportFragmentManager().beginTransaction().
					remove(mWelcomeFragment).commit();
		}

		// A new fragment is created whether or not state was restored, so field state in the
		// fragment does not survive re-creation.
		mWelcomeFragment = new WelcomeFragment();
		getSupportFragmentManager()
				.beginTransaction().add(R.id.frame_content, mWelcomeFragment,
				walcomeFragmentTag).commit();
	}

	@Override
	public void onCheckNotShowClicked() {
		onViewClicked();
	}

	@Override
	public void onButtonNextClicked(boolean notShowAgain) {
		onViewClicked();
		getPresenter().onButtonNextClicked(notShowAgain);
	}

}
