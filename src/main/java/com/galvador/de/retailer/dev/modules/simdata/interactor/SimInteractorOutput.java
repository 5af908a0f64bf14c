/*
 * Callbacks through which the interactor reports decoding, validation and save results to the
 * presenter; on validation the two request strings are echoed back, so the third argument may hold
 * a PUK.
 */
package com.galvador.de.retailer.dev.modules.simdata.interactor;

import com.google.zxing.Result;
import com.galvador.de.retailer.dev.common.model.ValidateSIM;
import com.renrolia.mca.interfaces.InteractorOutput;

public interface SimInteractorOutput extends InteractorOutput {

    void onDecodingImageSuccess(Result[] results);

    void onDecodingImageFailed();

    void onValidateResponse(ValidateSIM validateSIM, String simNumber, String msisdnNumber);

    void showErrorTokenAlert();

    void onValidateFailed();

    void onSaveDataSuccess();

    void onSaveDataFailed();

}
