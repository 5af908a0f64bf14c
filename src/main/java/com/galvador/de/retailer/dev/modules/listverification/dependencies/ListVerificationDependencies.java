package com.galvador.de.retailer.dev.modules.listverification.dependencies;

import com.galvador.de.retailer.dev.modules.listverification.datamanager.ListVerificationDataManager;
import com.galvador.de.retailer.dev.modules.listverification.interactor.ListVerificationInteractor;
import com.galvador.de.retailer.dev.modules.listverification.presenter.ListVerificationPresenter;
import com.galvador.de.retailer.dev.modules.listverification.service.network.ListVerificationNetworkService;
import com.galvador.de.retailer.dev.modules.listverification.view.ListVerificationActivity;
import com.galvador.de.retailer.dev.modules.listverification.wireframe.ListVerificationWireframe;
import com.renrolia.mca.BaseDependencies;
import com.renrolia.mca.BaseInteractor;

/**
 * Extension of {@link BaseDependencies}.<br>
 * The task of this class is to provide the classes that will be used in the module
 * (Interactor, Presenter, Wireframe, Activity) and to configure the interactor.<br>
 *
 * @see BaseDependencies
 */

public class ListVerificationDependencies extends BaseDependencies {

    /**
     * The class objects below tell BaseDependencies which presenter, wireframe, interactor and
     * activity make up this module.
     */
    @Override
    public Class getPresenterClass() {
        return ListVerificationPresenter.class;
    }

    @Override
    public Class getWireframeClass() {
        return ListVerificationWireframe.class;
    }

    @Override
    public Class getInteractorClass() {
        return ListVerificationInteractor.class;
    }

    @Override
    public Class getActivityClass() {
        return ListVerificationActivity.class;
    }

    /**
     * Method to configure the interactor with the data manager implementing the
     * service call
     *
     * @param interactor the interactor in charge of managing the data of the
     *                   module
     */
    @Override
    public void configureInteractor(BaseInteractor interactor) {
        // Because getInstance returns an existing instance if one is present, the new network
        // service here is used only the first time or after destroyInstance; later interactors
        // share the same data manager.
        ListVerificationDataManager dataManager = ListVerificationDataManager
                .getInstance(new ListVerificationNetworkService());

        ((ListVerificationInteractor) interactor).setDataManager(dataManager);
    }
}
