/*
 * Welcome screen fragment with a "do not show again" checkbox and a next button. ButterKnife click
 * handlers pass both events to the listener supplied through the base class.
 */
package com.galvador.de.retailer.dev.modules.welcome.view;

import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvador.de.retailer.dev.BaseFragment;
import com.galvador.de.retailer.dev.R;

public class WelcomeFragment extends BaseFragment<WelcomeFragment.Listener> {

	public interface Listener {

		void onCheckNotShowClicked();

		void onButtonNextClicked(boolean notShowAgain);
	}

	/**
	 * Must stay non-private so the generated binding class can assign it directly.
	 */
	@BindView(R.id.checkNotShow)
	CheckBox mCheckNotShow;

	@OnClick(R.id.checkNotShow)
	public void onCheckNotShowClicked() {
		listener.onCheckNotShowClicked();
	}

	@OnClick(R.id.btnLetsGo)
	public void onButtonNextClicked() {
		// Reads the checkbox at click time, so the listener receives its current state.
		listener.onButtonNextClicked(mCheckNotShow.isChecked());
	}

	@Override
	protected int getLayoutResourceId() {
		return R.layout.fragment_welcome;
	}

	@Override
	protected void initViews(View fragmentView) {

	}

	}
