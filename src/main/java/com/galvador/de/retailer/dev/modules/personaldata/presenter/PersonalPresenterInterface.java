/*
 * Actions that the personal-data view forwards to its presenter: form submission, date and
 * issuing-authority checks, country and street selection, place autocomplete results, and
 * navigation to other modules. The implementing presenter answers each call by updating the view
 * or by asking the wireframe to navigate.
 */
package com.galvador.de.retailer.dev.modules.personaldata.presenter;

import com.google.android.libraries.places.api.model.Place;
import com.galvador.de.retailer.dev.common.model.IDDocumentAddress;
import com.galvador.de.retailer.dev.common.viewmodel.ActivationViewModel;
import com.galvador.de.retailer.dev.common.viewmodel.IDDocumentViewModel;
import com.galvador.de.retailer.dev.modules.personaldata.interactor.PersonalInteractorInput;
import com.galvador.de.retailer.dev.modules.personaldata.view.PersonalViewInterface;
import com.galvador.de.retailer.dev.modules.personaldata.wireframe.PersonalWireframe;
import com.renrolia.mca.interfaces.PresenterInterface;

public interface PersonalPresenterInterface extends
        PresenterInterface<PersonalViewInterface, PersonalInteractorInput, PersonalWireframe> {


        /**
         * Takes the edited document, the contact data and the address together, so that validation
         * and registration see one consistent form.
         */
        void onButtonContinueClicked(IDDocumentViewModel idDocumentViewModel, ActivationViewModel activationViewModel, IDDocumentAddress idDocumentAddress);


        void resetProcess();

        void presentList();

        void reScanDocument();

        void checkDateOfBirth(String date);

        /**
         * Country input that is null, blank or shorter than two characters triggers no lookup.
         */
        void getIssuingAuthority(String country);

        void onButtonBirthDateClicked();

        void onStreetSelected(IDDocumentAddress idDocumentAddress);

        /**
         * Receives the display name, not the code; the presenter resolves the name to a country
         * code.
         */
        void onCountryAddressSelected(String countrySelected);

        void presentCheckAddress();
        void presentContact();

        void onPlaceSelected(Place place);
}
