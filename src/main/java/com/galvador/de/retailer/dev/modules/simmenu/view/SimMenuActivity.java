/*
 * Hosts the SIM menu screen. On creation it places a SimMenuFragment into the frame_content
 * container and logs a start event through NewRelicLog. It then relays the fragment's button
 * callbacks to the presenter after running the inherited onViewClicked hook.
 */
package com.galvador.de.retailer.dev.modules.simmenu.view;

import android.os.Bundle;

import com.galvador.de.retailer.dev.BaseActivity;
import com.galvador.de.retailer.dev.R;
import com.galvador.de.retailer.dev.modules.simdata.view.SimFragment;
import com.galvador.de.retailer.dev.modules.simmenu.presenter.SimMenuPresenter;
import com.galvador.de.retailer.dev.utils.NewRelicLog;

public class SimMenuActivity extends BaseActivity<SimMenuPresenter>
        implements SimMenuViewInterface, SimMenuFragment.Listener {

    private SimMenuFragment mSimMenuFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews(savedInstanceState);
        NewRelicLog.logToNewRelic("validateSIMMenuStarted");
    }

    private void initViews(Bundle savedInstanceState) {
        // The same tag is used for the lookup on recreation and for the add below, so a restored
        // fragment is found under it.
        String fragmentTag = SimFragment.class.getSimpleName();

        if (savedInstanceState != null) {
            // On recreation, clear the old views and drop the restored fragment before adding a fresh one
            frameLayout.removeAllViews();
            mSimMenuFragment = (SimMenuFragment) getSupportFragmentManager().findFragmentByTag(fragmentTag);
            getSupportFragmentManager().beginTransaction().remove(mSimMenuFragment).commit();
        }

        // A new fragment is always added, whether or not the activity is being recreated.
        mSimMenuFragment = new SimMenuFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.frame_content, mSimMenuFragment, fragmentTag).commit();

    }

    @Override
    public void onButtonNewSimClicked() {
        super.onViewClicked();
        getPresenter().goToNewSIMView();
    }

    @Override
    public void onButtonListClicked() {
        super.onViewClicked();
        getPresenter().presentList();
    }
}
