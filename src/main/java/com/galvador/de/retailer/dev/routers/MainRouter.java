/*
 * Singleton router for the main activation flow. configureRouter registers seven modules in order:
 * login, welcome, SIM, document, personal data, summary and register, each calling back into this
 * router. Most present methods make one of these modules the new root; the variants that take a
 * map first set INPUT_SUMMARY_FLAG to true in it. Camera, MRZ scan, contact, list, web view and
 * address flows go to other singleton routers, each configured with this router's activity before
 * presenting. The camera, MRZ and address routers also get a listener that pushes their output
 * into the document or personal data presenter registered here.
 */
package com.galvador.de.retailer.dev.routers;

import android.app.Activity;
import android.graphics.Bitmap;

import com.galvador.de.retailer.dev.common.model.IDDocumentAddress;
import com.galvador.de.retailer.dev.modules.document.dependencies.DocumentDependencies;
import com.galvador.de.retailer.dev.modules.document.presenter.DocumentPresenter;
import com.galvador.de.retailer.dev.modules.document.wireframe.DocumentWireframe;
import com.galvador.de.retailer.dev.modules.login.dependencies.LoginDependencies;
import com.galvador.de.retailer.dev.modules.login.wireframe.LoginWireframe;
import com.galvador.de.retailer.dev.modules.personaldata.dependencies.PersonalDependencies;
import com.galvador.de.retailer.dev.modules.personaldata.presenter.PersonalPresenter;
import com.galvador.de.retailer.dev.modules.personaldata.wireframe.PersonalWireframe;
import com.galvador.de.retailer.dev.modules.register.dependencies.RegisterDependencies;
import com.galvador.de.retailer.dev.modules.register.wireframe.RegisterWireframe;
import com.galvador.de.retailer.dev.modules.simdata.dependencies.SimDependencies;
import com.galvador.de.retailer.dev.modules.simdata.wireframe.SimWireframe;
import com.galvador.de.retailer.dev.modules.summary.dependencies.SummaryDependencies;
import com.galvador.de.retailer.dev.modules.summary.wireframe.SummaryWireframe;
import com.galvador.de.retailer.dev.modules.welcome.dependencies.WelcomeDependencies;
import com.galvador.de.retailer.dev.modules.welcome.wireframe.WelcomeWireframe;
import com.renrolia.mca.BaseRouter;
import com.renrolia.mca.interfaces.RouterListener;
import com.renrolia.mobbscan.document.iddocumentmrz.IDDocumentMRZ;

import java.util.Map;

public class MainRouter extends BaseRouter implements LoginWireframe.LoginWireframeCallback, WelcomeWireframe.WelcomeWireframeCallback, SimWireframe.SimWireframeCallback, DocumentWireframe.DocumentWireframeCallback, PersonalWireframe.PersonalWireframeCallback, SummaryWireframe.SummaryWireframeCallback, RegisterWireframe.RegisterWireframeCallback {

    private static MainRouter INSTANCE = null;
    /**
     * Keys for entries in the input maps passed between modules.
     */
    public final static String INPUT_REGISTER_FLAG = "REGISTER_FLAG";
    /**
     * Set to true by each map-taking present method below before its target module is shown.
     */
    public final static String INPUT_SUMMARY_FLAG = "SUMMARY_FLAG";
    public final static String INPUT_PARAMETER_ACTIVATION = "ACTIVATION_PARAMETER";
    public final static String INPUT_PARAMETER_DOCUMENT = "ID_DOCUMENT_PARAMETER";
    public final static String INPUT_PARAMETER_SUBMIT_ID = "SUBMIT_PARAMETER_ACTIVATION_ID";
    public final static String INPUT_PARAMETER_SUBMIT_STATUS = "SUBMIT_PARAMETER_STATUS";
    public final static String INPUT_PARAMETER_SUBMIT_HANDYNUMMER = "SUBMIT_PARAMETER_ACTIVATION_HANDYNUMMER";
    public final static String INPUT_PARAMETER_SUBMIT_REJECTION_CODE = "INPUT_PARAMETER_SUBMIT_REJECTION_CODE";
    public final static String INPUT_PARAMETER_MSISDN = "INPUT_PARAMETER_MSISDN";

    /**
     * Created lazily on the first call; synchronized so that concurrent first calls share one
     * instance.
     */
    public static synchronized MainRouter getInstance() {
        if (null == INSTANCE) {
            INSTANCE = new MainRouter();
        }

        return INSTANCE;
    }

    @Override
    public void configureRouter(Activity activity) {
        super.configureRouter(activity);

        // Each dependency gets this router as its callback before it is added to the module list.
        LoginDependencies loginDependencies = new LoginDependencies();
        loginDependencies.configureCallback(this);

        WelcomeDependencies welcomeDependencies = new WelcomeDependencies();
        welcomeDependencies.configureCallback(this);

        SimDependencies simDependencies = new SimDependencies();
        simDependencies.configureCallback(this);

        DocumentDependencies documentDependencies = new DocumentDependencies();
        documentDependencies.configureCallback(this);

        PersonalDependencies personalDependencies = new PersonalDependencies();
        personalDependencies.configureCallback(this);

        SummaryDependencies summaryDependencies = new SummaryDependencies();
        summaryDependencies.configureCallback(this);

        RegisterDependencies registerDependencies = new RegisterDependencies();
        registerDependencies.configureCallback(this);


        // List order follows registration order, but the present methods here look modules up by
        // dependency class, not by position.
        modules.add(loginDependencies);
        modules.add(welcomeDependencies);
        modules.add(simDependencies);
        modules.add(documentDependencies);
        modules.add(personalDependencies);
        modules.add(summaryDependencies);
        modules.add(registerDependencies);

    }

    @Override
    public void presentSimModule(Map<String, Object> inputParameters, Boolean hasNewSIM) {
        // This changes the caller's map. A null map throws NullPointerException here, and an
        // unmodifiable map throws UnsupportedOperationException.
        inputParameters.put(INPUT_SUMMARY_FLAG, true);
        presentModuleByDependencyAsRoot(SimDependencies.class, inputParameters);
    }

    @Override
    public void presentDocumentModule(Map<String, Object> inputParameters) {
        inputParameters.put(INPUT_SUMMARY_FLAG, true);
        presentModuleByDependencyAsRoot(DocumentDependencies.class, inputParameters);
    }

    @Override
    public void presentDocumentModule() {
        // Passes null instead of a map, so the document module gets no summary flag on this path.
        presentModuleByDependencyAsRoot(DocumentDependencies.class, null);
    }

    @Override
    public void presentPersonalDataModule(Map<String, Object> inputParameters) {
        inputParameters.put(INPUT_SUMMARY_FLAG, true);
        presentModuleByDependencyAsRoot(PersonalDependencies.class, inputParameters);
    }

    @Override
    public void presentSummaryModule() {
        // Uses the base overload that takes only the dependency class, without input parameters.
        presentModuleByDependencyAsRoot(SummaryDependencies.class);
    }

    @Override
    public void presentSimModule() {
        presentModuleByDependencyAsRoot(SimDependencies.class);
    }


    @Override
    public void presentContactModule() {
        // Configures the help router with this activity on every call, before presenting its next
        // module.
        HelpRouter.getInstance().configureRouter(getActivity());
        HelpRouter.getInstance().presentNextModule();
    }


    /**
     * A new listener is built on each call. When the camera router finishes with output, the
     * bitmap is handed to the document presenter, followed by a scan response with null document
     * data and a one-space scan id.
     */
    private RouterListener getCameraRouterListener() {
        return new RouterListener() {
            @Override
            public void routerHasFinished(Map<String, Object> output) {
                // A null output leaves the document presenter untouched.
                if (output != null) {
                    Bitmap bitmapImage = (Bitmap) output.get(CameraRouter.OUTPUT_PARAMETER_CAMERA);

                    // The presenter is fetched at finish time from the registered document
                    // dependency, so configureRouter must already have run. The cast requires that
                    // dependency's presenter to be a DocumentPresenter.
                    DocumentPresenter documentPresenter = (DocumentPresenter)
                            MainRouter.this.getDependency(DocumentDependencies.class).getPresenter();

                    documentPresenter.onPictureOtherTakenResult(bitmapImage);
                    // Unlike the MRZ path, no document data exists here, so null and a fixed
                    // one-space id are reported instead.
                    documentPresenter.onIDDocumentScanResponse(null, " ");

                }
            }
        };
    }

    @Override
    public void presentCameraModule() {
        CameraRouter.getInstance().configureRouter(getActivity());
        // The listener is attached after configuring and before presenting, so it is in place
        // before the camera module is shown.
        CameraRouter.getInstance().setListener(getCameraRouterListener());
        CameraRouter.getInstance().presentNextModule();
    }

    private RouterListener getMRZScanRouterListener() {
        return new RouterListener() {
            @Override
            public void routerHasFinished(Map<String, Object> output) {
                if (output != null) {
                    // A missing key yields null, which the casts accept, so the presenter may
                    // receive a null image, document or id.
                    Bitmap bitmapImage = (Bitmap) output.get(MRZScanRouter.OUTPUT_PARAMETER_MRZ_SCAN_IMAGE);
                    IDDocumentMRZ idDocument = (IDDocumentMRZ) output.get(MRZScanRouter.OUTPUT_PARAMETER_MRZ_SCAN_DATA);
                    String scanId = (String) output.get(MRZScanRouter.OUTPUT_PARAMETER_MRZ_SCAN_SCANID);

                    DocumentPresenter documentPresenter = (DocumentPresenter)
                            MainRouter.this.getDependency(DocumentDependencies.class).getPresenter();

                    // The image is delivered before the scan response, the same order as in the
                    // camera listener.
                    documentPresenter.onPictureOtherTakenResult(bitmapImage);
                    documentPresenter.onIDDocumentScanResponse(idDocument, scanId);
                }
            }
        };
    }

    @Override
    public void presentMRZScanModule() {
        MRZScanRouter.getInstance().configureRouter(getActivity());
        // Same order as the camera flow: configure, attach a fresh listener, then present.
        MRZScanRouter.getInstance().setListener(getMRZScanRouterListener());
        MRZScanRouter.getInstance().presentNextModule();
    }

    @Override
    public void resetProcess() {
        // Restarts the flow by making the login module the root.
        presentModuleByDependencyAsRoot(LoginDependencies.class);
    }

    @Override
    public void presentListModule() {
        // Delegates to the list router, configured with this activity first.
        ListRouter.getInstance().configureRouter(getActivity());
        ListRouter.getInstance().presentNextModule();
    }

    @Override
    public void presentWebViewModule(Map<String, Object> inputParameters) {
        // Same delegation as in ListRouter; the input map is passed through unchanged.
        WebViewRouter.getInstance().configureRouter(getActivity());
        WebViewRouter.getInstance().presentNextModule(inputParameters);
    }

    /**
     * When the address router finishes with output, the entry under
     * INPUT_PARAMETER_ADDRESS_SELECTED goes to onStreetSelected of the personal data presenter
     * registered here. The cast requires that presenter to be a PersonalPresenter.
     */
    private RouterListener getAddressRouterListener() {
        return new RouterListener() {
            @Override
            public void routerHasFinished(Map<String, Object> output) {
                if (output != null) {
                    IDDocumentAddress address = (IDDocumentAddress) output.get(AddressRouter.INPUT_PARAMETER_ADDRESS_SELECTED);
                    PersonalPresenter personalPresenter = (PersonalPresenter)
                            MainRouter.this.getDependency(PersonalDependencies.class).getPresenter();

                    personalPresenter.onStreetSelected(address);
                }
            }
        };
    }

    @Override
    public void presentAddressFieldsModule(Map<String, Object> inputParameters) {
        // Configure, attach the listener, then present with the caller's map, the same order as
        // the camera and MRZ flows.
        AddressRouter.getInstance().configureRouter(getActivity());
        AddressRouter.getInstance().setListener(getAddressRouterListener());
        AddressRouter.getInstance().presentNextModule(inputParameters);
    }
}
