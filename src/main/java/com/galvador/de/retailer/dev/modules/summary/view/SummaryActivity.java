/*
 * Hosts the summary screen. It places a SummaryFragment in the content frame, forwards the
 * fragment's button events to the presenter, and passes the presenter's display and dialog
 * requests to the fragment or to alert dialogs. onCreate builds the fragment, stores the device's
 * Wi-Fi IPv4 address in a static field, and stores itself as the static context that the rating
 * dialog later uses. Error alerts hide the fragment's checking dialog when confirmed, and the
 * login-expired alert resets the whole process.
 */
package com.galvador.de.retailer.dev.modules.summary.view;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.format.Formatter;

import com.galvador.de.retailer.dev.BaseActivity;
import com.galvador.de.retailer.dev.R;
import com.galvador.de.retailer.dev.common.model.IDDocumentAddress;
import com.galvador.de.retailer.dev.common.viewmodel.ActivationViewModel;
import com.galvador.de.retailer.dev.common.viewmodel.IDDocumentViewModel;
import com.galvador.de.retailer.dev.common.views.NPSAlertHandler;
import com.galvador.de.retailer.dev.modules.summary.presenter.SummaryPresenter;
import com.galvador.de.retailer.dev.utils.NewRelicLog;

public class SummaryActivity extends BaseActivity<SummaryPresenter> implements
        SummaryViewInterface, SummaryFragment.Listener {
    private SummaryFragment mSummaryFragment;
    /**
     * These public static fields outlive the instance and are overwritten on each onCreate.
     */
    public static String ipAddress;
    public static Context context;
    public static NPSAlertHandler npsHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResetNavigationOnBackPressed(true);
        initViews(savedInstanceState);
        getDeviceIp();
        // showNPSDialog builds its dialog on this static context, so it must be set before any
        // submission.
        context = this;
        NewRelicLog.logToNewRelic("summaryStarted");
    }

    private void initViews(Bundle savedInstanceState) {
        final String currentTag = SummaryFragment.class.getSimpleName();
        // On recreation the system has restored the old fragment; it is removed so that the
        // freshly added one below is the only instance and the one mSummaryFragment points to.
        if (savedInstanceState != null) {
            frameLayout.removeAllViews();
            mSummaryFragment = (SummaryFragment) getSupportFragmentManager().findFragmentByTag(currentTag);
            getSupportFragmentManager().beginTransaction().remove(mSummaryFragment).commit();
        }
        mSummaryFragment = new SummaryFragment();
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.frame_content, mSummaryFragment, currentTag)
                .commit();
    }

    @Override
    public void showNPSDialog() {
        // A new handler is created for each dialog; the selected star count goes to
        // presenter.npsTapped, which triggers submission.
        npsHandler = new NPSAlertHandler(context);
        NPSAlertHandler.NPSAlertListener listener = new NPSAlertHandler.NPSAlertListener() {
            @Override
            public void onFeedbackConfirmed(int selectedCount) {
                presenter.npsTapped(selectedCount);
            }
        };
        npsHandler.showNPSDialog(listener);
    }

    private void getDeviceIp() {
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        int ipInt = wifiInfo.getIpAddress();
        ipAddress = Formatter.formatIpAddress(ipInt);
    }

    @Override
    public void showSummaryData(IDDocumentViewModel idDocumentViewModel, ActivationViewModel activationViewModel,
                                IDDocumentAddress address) {
        mSummaryFragment.showSummaryData(idDocumentViewModel, activationViewModel, address);
    }

    @Override
    public void showCheckingDialog() {
        mSummaryFragment.showCheckingDialog();
    }

    @Override
    public void hideCheckingDialog() {
        mSummaryFragment.hideCheckingDialog();
    }

    @Override
    public void showAlertNetworkError() {
        // The confirm button hides the fragment's checking dialog so the screen can be used again.
        showAlertDialog(getString(R.string.error), getString(R.string.something_went_wrong), new OnButtonDialogClicked() {
            @Override
            public void onPositiveButtonClicked() {
                mSummaryFragment.hideCheckingDialog();
            }
        });
    }

    @Override
    public void showAlertTechnicalError() {
        showAlertDialog(
                getString(R.string.error),
                getString(R.string.something_went_wrong),
                new OnButtonDialogClicked() {
                    @Override
                    public void onPositiveButtonClicked() {
                        mSummaryFragment.hideCheckingDialog();
                    }
                });
    }

    @Override
    public void showLoginExpiredAlert() {
        // The alert has a title only; on confirm, onViewClicked runs first and then the presenter
        // resets the process.
        showAlertDialog(getString(R.string.error_token_title), "", new OnButtonDialogClicked() {
            @Override
            public void onPositiveButtonClicked() {
                onViewClicked();
                getPresenter().resetProcess();
            }
        });
    }

    @Override
    public void onChangeSimDataClicked(String iccid, String phoneNumber, boolean isPhysical) {
        // The presenter decides whether phoneNumber is stored as PUK or MSISDN, based on
        // isPhysical.
        getPresenter().presentSimModule(iccid, phoneNumber, isPhysical);
    }

    @Override
    public void onChangeDocumentClicked() {
        getPresenter().presentDocumentModule();
    }

    @Override
    public void onChangePersonalDataClicked() {
        getPresenter().presentPersonalModule();
    }

    @Override
    public void onButtonRegisterClicked() {
        getPresenter().finishRegister();
    }

    @Override
    public void onButtonHelpClicked() {
        getPresenter().presentContact();
    }

    @Override
    public void onButtonListClicked() {
        onViewClicked();
        getPresenter().presentList();
    }

    @Override
    public String[] getCountryCodeTypesArray() {
        // The presenter passes this array to the document conversion when the data loads.
        return getResources().getStringArray(R.array.document_deu);
    }

    @Override
    public Activity getSummaryActivity() {
        return SummaryActivity.this;
    }
}
