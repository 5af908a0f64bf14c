/*
 * Carries out the personal-data module's use cases between the data manager and the output that
 * receives results. registerData sorts MobbScan validation results into three JSON string lists,
 * stores them on the activation's document, and then saves the activation. The other two calls
 * only fetch data. Each result comes back asynchronously through a data-manager callback and is
 * passed to the output's matching success or failure method. setDataManger must be called before
 * any use case, since mDataManager starts out null.
 */
package com.galvador.de.retailer.dev.modules.personaldata.interactor;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.galvador.de.retailer.dev.common.model.Activation;
import com.galvador.de.retailer.dev.modules.personaldata.datamanager.PersonalDataManagerInterface;
import com.renrolia.mca.BaseInteractor;
import com.renrolia.mobbscan.api.MobbScanValidationState;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PersonalInteractor extends BaseInteractor<PersonalInteractorOutput>
        implements PersonalInteractorInput {

    private PersonalDataManagerInterface mDataManager;

    /**
     * Set the data manager to interact with other application layers
     */
    public void setDataManger(PersonalDataManagerInterface personalDataManager) {
        mDataManager = personalDataManager;
    }

    @Override
    public void registerData(Activation activation, Map<String, MobbScanValidationState> validationsList) {

        // These are three buckets of validation names. An empty map leaves all three empty, and
        // each is then written as the string [].
        List<String> validationsSuccess = new ArrayList<>();
        List<String> validationsFailed = new ArrayList<>();
        List<String> validationsNotChecked = new ArrayList<>();

        String validationsSuccessString;
        String validationsFailedString;
        String validationsNotCheckedString;

        Iterator<Map.Entry<String, MobbScanValidationState>> iterator = validationsList.entrySet().iterator();

        // Separar lista en success, failed, notChecked

        while (iterator.hasNext()) {
            Map.Entry<String, MobbScanValidationState> entry = iterator.next();
            String item = entry.getKey();

            // Every state other than VALID, including null, counts as failed, and NOT_CHECKED
            // entries go into both the failed list and the not-checked list. For example, with A
            // VALID, B NOT_CHECKED and C in some other state, the result is success [A], failed
            // [B, C] and not checked [B], each in the map's iteration order.
            if(entry.getValue()==MobbScanValidationState.VALID){validationsSuccess.add(item);}
            else {
                validationsFailed.add(item);
                if (entry.getValue()==MobbScanValidationState.NOT_CHECKED) {
                    validationsNotChecked.add(item);
                }
            }

        }

        Gson gson = new GsonBuilder().create();

        // Gson writes each list as a JSON array string, so the document stores text such as ["A"]
        // and not a list.
        validationsSuccessString = gson.toJson(validationsSuccess);
        validationsFailedString = gson.toJson(validationsFailed);
        validationsNotCheckedString = gson.toJson(validationsNotChecked);



        // The activation must carry a non-null document. All three fields are set before the save,
        // so the stored activation includes them.
        activation.getDocument().setValidationSucess(validationsSuccessString);
        activation.getDocument().setValidationFailed(validationsFailedString);
        activation.getDocument().setValidationNotChecked(validationsNotCheckedString);

        // The outcome reaches the output only through this callback, after the store finishes.
        mDataManager.saveActivationData(activation, new PersonalDataManagerInterface.OnSaveActivationDataCallback() {
            @Override
            public void onActivationSaveSuccess() {
                getOutput().onRegisterDataSuccessful();
            }

            @Override
            public void onActivationSaveFailed() {
                getOutput().onRegisterDataFailed();
            }
        });
    }

    @Override
    public void getDocumentData() {
        mDataManager.getActivationData(new PersonalDataManagerInterface.OnGetActivationDataCallback() {
            @Override
            public void onActivationDataReceived(Activation activation) {
                // The loaded activation is passed to the output unchanged.
                getOutput().onDocumentDataSuccessful(activation);
            }

            @Override
            public void onActivationDataNotReceived() {
                getOutput().onDocumentDataFailed();
            }
        });
    }

    @Override
    public void getIssuingAuthority(String country) {
        mDataManager.getIssuinAuthority(country, new PersonalDataManagerInterface.OnGetIssuinAuthority() {
            @Override
            public void onIssuinAuthorityReceived(List<String> issuingAuthorityList) {
                getOutput().onGetIssuingAuthorityReceived(issuingAuthorityList);
            }

            @Override
            public void onIssuinAuthorityNotReceived() {
                getOutput().onGetIssuingAuthorityFailed();
            }
        });
    }
}
