/*
 * Hosts the SIM data screen. It places one SimFragment in the content frame, passes the fragment's
 * button and scan events to SimPresenter, and carries out the presenter's display requests, either
 * by delegating to the fragment or by showing alert dialogs. The reset-navigation flag from
 * BaseActivity also serves as scanner state: it is false while the barcode scanner is shown, so
 * Back closes the scanner instead of leaving the screen. Each error alert's positive button hides
 * the loading spinner so the form can be used again.
 */
package com.galvador.de.retailer.dev.modules.simdata.view;

import android.os.Bundle;

import com.google.zxing.BarcodeFormat;
import com.karumi.dexter.Dexter;
import com.galvador.de.retailer.dev.BaseActivity;
import com.galvador.de.retailer.dev.R;
import com.galvador.de.retailer.dev.modules.simdata.presenter.SimPresenter;
import com.galvador.de.retailer.dev.utils.NewRelicLog;

public class SimActivity extends BaseActivity<SimPresenter> implements SimViewInterface, SimFragment.Listener {

    /**
     * Refers to the fragment added by initViews. The view methods here delegate to it, so it must
     * be set before they run.
     */
    private SimFragment mSimFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // true means Back behaves normally; showScanBarcode sets it to false.
        this.setResetNavigationOnBackPressed(true);
        initViews(savedInstanceState);
        // NewRelic Log event
        NewRelicLog.logToNewRelic("validateSIMStarted");
    }

    /**
     * On a restore, the fragment the FragmentManager re-created under the same tag is removed and
     * the frame is cleared. A new fragment is then added, so one SimFragment is attached and
     * mSimFragment refers to it. On first creation only the add step runs.
     */
    private void initViews(Bundle savedInstanceState) {
        String fragmentPrimaryTag = SimFragment.class.getSimpleName();
        if (savedInstanceState != null) {
            frameLayout.removeAllViews();
            mSimFragment = (SimFragment) getSupportFragmentManager().findFragmentByTag(fragmentPrimaryTag);
            getSupportFragmentManager().beginTransaction().remove(mSimFragment).commit();
        }
        mSimFragment = new SimFragment();
        getSupportFragmentManager().beginTransaction()
                .add(R.id.frame_content, mSimFragment, fragmentPrimaryTag)
                .commit();
    }

    @Override
    public void showNewSIM() {
        mSimFragment.showNewSIM();
    }

    @Override
    public void showOldSIM() {
        mSimFragment.showOldSIM();
    }

    /**
     * Scanning is gated by the presenter's camera-permission check, which receives a Dexter
     * builder bound to this activity.
     */
    @Override
    public void onButtonScanClicked() {
        onViewClicked();
        getPresenter().checkCameraPermission(Dexter.withActivity(this));
    }

    /**
     * If the flag is false (scanner showing), the first Back hides the scanner and restores the
     * flag, and the next Back goes to the base handling. For example, with the scanner open, Back
     * closes it, and a second Back reaches super.onBackPressed().
     */
    @Override
    public void onBackPressed() {
        if (!this.isResetNavigationEnabled()) {
            mSimFragment.hideScanBarcode();
            this.setResetNavigationOnBackPressed(true);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * In new-SIM mode the fragment passes the full ICCID and the PUK in these two slots, so
     * phoneNumber may actually hold a PUK. The presenter receives both as given.
     */
    @Override
    public void onButtonContinueClicked(String iccid, String phoneNumber) {
        onViewClicked();
        getPresenter().validateSimData(iccid, phoneNumber);
    }

    @Override
    public void onButtonHelpClicked() {
        onViewClicked();
        getPresenter().presentContact();
    }

    /**
     * The fragment decodes continuously, so this can be called many times while the scanner runs.
     * Unlike the button handlers, it does not call onViewClicked. The presenter judges the format
     * and text.
     */
    @Override
    public void onBarcodeScanResult(BarcodeFormat format, String text) {
        getPresenter().checkScanResult(format, text);
    }

    @Override
    public void onButtonListClicked() {
        onViewClicked();
        getPresenter().presentList();
    }

    @Override
    public void showButtonReturnSummary() {
        mSimFragment.showButtonReturnSummary();
    }

    //error
    @Override
    public void showErrorTokenAlert() {
        // This alert has an empty message. Besides hiding the spinner, its button makes the
        // presenter reset the process.
        showAlertDialog(getString(R.string.error_token_title), "", new OnButtonDialogClicked() {
            @Override
            public void onPositiveButtonClicked() {
                onViewClicked();
                mSimFragment.hideLoadingSpinner();
                getPresenter().resetProcess();
            }
        });
    }

    @Override
    public void showValidationNotExistAlert() {
        showAlertDialog(getString(R.string.error), getString(R.string.iccid_dont_match), new OnButtonDialogClicked() {
            @Override
            public void onPositiveButtonClicked() {
                onViewClicked();
                mSimFragment.hideLoadingSpinner();
            }
        });
    }

    @Override
    public void showICCIDNotFoundhAlert() {
        showAlertDialog(getString(R.string.error), getString(R.string.iccid_not_found_hlr), new OnButtonDialogClicked() {
            @Override
            public void onPositiveButtonClicked() {
                onViewClicked();
                mSimFragment.hideLoadingSpinner();
            }
        });
    }

    @Override
    public void showFieldRequiredAlert() {
        showAlertDialog(getString(R.string.error), getString(R.string.field_required), new OnButtonDialogClicked() {
            @Override
            public void onPositiveButtonClicked() {
                onViewClicked();
                mSimFragment.hideLoadingSpinner();
            }
        });
    }

    @Override
    public void showPukDoNotMatchAlert() {
        showAlertDialog(getString(R.string.error), getString(R.string.puk_code_do_not_match), new OnButtonDialogClicked() {
            @Override
            public void onPositiveButtonClicked() {
                onViewClicked();
                mSimFragment.hideLoadingSpinner();
            }
        });
    }

    @Override
    public void showValidationNotMatchAlert() {
        // Uses the same title and message as showValidationNotExistAlert.
        showAlertDialog(getString(R.string.error), getString(R.string.iccid_dont_match), new OnButtonDialogClicked() {
            @Override
            public void onPositiveButtonClicked() {
                onViewClicked();
                mSimFragment.hideLoadingSpinner();
            }
        });
    }

    @Override
    public void showValidationDormantExpiredAlert() {
        showAlertDialog(getString(R.string.error), getString(R.string.dormant_expired), new OnButtonDialogClicked() {
            @Override
            public void onPositiveButtonClicked() {
                onViewClicked();
                mSimFragment.hideLoadingSpinner();
            }
        });
    }

    @Override
    public void showValidationAlreadyActiveAlert() {
        showAlertDialog(getString(R.string.error), getString(R.string.the_sim_card_is_already_activated), new OnButtonDialogClicked() {
            @Override
            public void onPositiveButtonClicked() {
                onViewClicked();
                mSimFragment.hideLoadingSpinner();
            }
        });
    }

    @Override
    public void showValidationRiskFreeCheckAlert() {
        showAlertDialog(getString(R.string.error), getString(R.string.your_sim_ist_not_valid_for_activation), new OnButtonDialogClicked() {
            @Override
            public void onPositiveButtonClicked() {
                onViewClicked();
                mSimFragment.hideLoadingSpinner();
            }
        });
    }

    @Override
    public void showValidationErrorAlert() {
        showAlertDialog(getString(R.string.error), getString(R.string.validation_error), new OnButtonDialogClicked() {
            @Override
            public void onPositiveButtonClicked() {
                onViewClicked();
                mSimFragment.hideLoadingSpinner();
            }
        });
    }

    @Override
    public void showValidationFailedAlertError() {
        showAlertDialog(getString(R.string.error), getString(R.string.service_temporarily_unavailable), new OnButtonDialogClicked() {
            @Override
            public void onPositiveButtonClicked() {
                onViewClicked();
                mSimFragment.hideLoadingSpinner();
            }
        });
    }

    /**
     * Input errors are attached to the field through EditText.setError instead of a dialog, and
     * they leave the spinner as it is.
     */
    @Override
    public void showInputSimEmptyError() {
        mSimFragment.showInputSimEmptyError();
    }

    @Override
    public void showInputHandyEmptyError() {
        mSimFragment.showInputHandyEmptyError();
    }

    @Override
    public void showInputHandyNonZeroError() {
        mSimFragment.showInputHandyNonZeroError();
    }

    /**
     * In this class the spinner is hidden only from an alert's positive button.
     */
    @Override
    public void showSpinnerLoading() {
        mSimFragment.showLoadingSpinner();
    }

    @Override
    public void showSimData(String iccid, String msisdn) {
        mSimFragment.showSimData(iccid, msisdn);
    }

    @Override
    public void showNewSimData(String fullIccid, String puk) {
        mSimFragment.showNewSimData(fullIccid, puk);
    }

    /**
     * The flag is cleared before the scanner appears, so Back hides the scanner instead of leaving
     * the screen.
     */
    @Override
    public void showScanBarcode() {
        this.setResetNavigationOnBackPressed(false);
        mSimFragment.showScanBarcode();
    }

    /**
     * Restores normal Back handling together with hiding the scanner.
     */
    @Override
    public void hideScanBarcode() {
        this.setResetNavigationOnBackPressed(true);
        mSimFragment.hideScanBarcode();
    }

}
