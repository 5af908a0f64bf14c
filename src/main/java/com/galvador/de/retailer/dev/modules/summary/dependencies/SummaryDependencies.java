/*
 * Wires the summary module together: it names the presenter, wireframe, interactor and activity
 * classes for BaseDependencies and gives the interactor its data manager. configureInteractor must
 * run before configureContext, because configureContext calls setDataManager on the field that
 * configureInteractor sets.
 */
package com.galvador.de.retailer.dev.modules.summary.dependencies;

import android.content.Context;

import com.galvador.de.retailer.dev.common.data.preference.PreferenceManager;
import com.galvador.de.retailer.dev.common.data.store.StoreManager;
import com.galvador.de.retailer.dev.modules.summary.datamanager.SummaryDataManager;
import com.galvador.de.retailer.dev.modules.summary.interactor.SummaryInteractor;
import com.galvador.de.retailer.dev.modules.summary.presenter.SummaryPresenter;
import com.galvador.de.retailer.dev.modules.summary.view.SummaryActivity;
import com.galvador.de.retailer.dev.modules.summary.wireframe.SummaryWireframe;
import com.renrolia.mca.BaseDependencies;
import com.renrolia.mca.BaseInteractor;

public class SummaryDependencies extends BaseDependencies{

    /**
     * Typed reference to the interactor handed over in configureInteractor; it stays null until
     * that call.
     */
    private SummaryInteractor mInteractor;

    @Override
    public void configureContext(Context context) {
        super.configureContext(context);
        StoreManager storeManager = StoreManager.getInstance();
        PreferenceManager preferenceManager = PreferenceManager.getInstance(context);
        // The data manager is built over the shared StoreManager instance and injected here, so
        // the interactor's stored-data reads and deletes go through it.
        mInteractor.setDataManager(SummaryDataManager.getInstance(storeManager));
    }
    @Override
    public Class getPresenterClass() {
        return SummaryPresenter.class;
    }

    @Override
    public Class getWireframeClass() {
        return SummaryWireframe.class;
    }

    @Override
    public Class getInteractorClass() {
        return SummaryInteractor.class;
    }

    @Override
    public Class getActivityClass() {
        return SummaryActivity.class;
    }

    @Override
    public void configureInteractor(BaseInteractor interactor) {
        // The cast throws ClassCastException for any interactor that is not a SummaryInteractor.
        mInteractor = (SummaryInteractor)interactor;
    }
}
