/*
 * Shows the SIM menu layout and forwards its two button clicks to the Listener held by
 * BaseFragment. The new SIM click is forwarded only while that button is clickable; the list click
 * is always forwarded.
 */
package com.galvador.de.retailer.dev.modules.simmenu.view;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvador.de.retailer.dev.BaseFragment;
import com.galvador.de.retailer.dev.R;

public class SimMenuFragment extends BaseFragment<SimMenuFragment.Listener> {

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_sim_menu;
    }

    /**
     * Filled in by the view binding and cleared on unbind; it is read by the clickable check in
     * onButtonNewSimClicked.
     */
    @BindView(R.id.btnNewSim)
    View mBtnNewSim;

    @Override
    protected void initViews(View fragmentView) {
        setupUI(fragmentView);

    }

    @OnClick(R.id.btnNewSim)
    public void onButtonNewSimClicked() {
        if (mBtnNewSim.isClickable()) {
            listener.onButtonNewSimClicked();
        }
    }

    @OnClick(R.id.btnList)
    public void onButtonListClicked() {
        listener.onButtonListClicked();
    }

    public interface Listener {
        void onButtonNewSimClicked();

        void onButtonListClicked();
    }
}
