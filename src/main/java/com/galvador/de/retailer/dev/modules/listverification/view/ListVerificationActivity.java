/*
 * Hosts the list verification screen in R.id.frame_content and connects the presenter to the list
 * fragment. Presenter results arrive through ListVerificationViewInterface: a fetched list is
 * handed to the fragment to build its rows, and the other outcomes are shown as alert dialogs. Row
 * actions travel the other way, from the fragment's Listener through this activity to the
 * presenter, without added logic.
 */
package com.galvador.de.retailer.dev.modules.listverification.view;

import android.content.Context;
import android.os.Bundle;

import com.galvador.de.retailer.dev.BaseActivity;
import com.galvador.de.retailer.dev.R;
import com.galvador.de.retailer.dev.common.model.ListVerification;
import com.galvador.de.retailer.dev.modules.listverification.datamanager.ListVerificationDataManagerInterface;
import com.galvador.de.retailer.dev.modules.listverification.presenter.ListVerificationPresenter;

public class ListVerificationActivity
        extends BaseActivity<ListVerificationPresenter>
        implements ListVerificationViewInterface,
        ListVerificationFragment.Listener {

    public static Context context;

    private ListVerificationFragment mListVerificationFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds the fragment on first creation; after a configuration change the restored one is reused.
        mListVerificationFragment = (ListVerificationFragment) getSupportFragmentManager()
                .findFragmentById(R.id.frame_content);
        if (mListVerificationFragment == null) {
            mListVerificationFragment = new ListVerificationFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.frame_content, mListVerificationFragment)
                    .commit();
        }
    }

    /**
     * The fragment field is set in onCreate, and the fragment's views must already be bound before
     * this runs, because the fragment writes to its RecyclerView directly.
     */
    @Override
    public void inflateListVerification(ListVerification listVerification) {
        mListVerificationFragment.inflateListVerification(listVerification);
    }

    /**
     * Hiding the spinner when the dialog is confirmed keeps the screen from staying in its loading
     * state after a failed fetch, although the list stays empty.
     */
    @Override
    public void errorInflatingListVerification() {
        showAlertDialog("", getString(R.string.send_mail_fail), new OnButtonDialogClicked() {
            @Override
            public void onPositiveButtonClicked() {
                mListVerificationFragment.hideProgressView();
            }
        });
    }

    /**
     * The confirm action is empty, so the list is not reloaded after a mail is sent.
     */
    @Override
    public void sendMailSuccessfull() {
        showAlertDialog("", getString(R.string.send_mail_success), new OnButtonDialogClicked() {
            @Override
            public void onPositiveButtonClicked() {

            }
        });
    }

    @Override
    public void sendMailSuccessFailed() {
        showAlertDialog("", getString(R.string.send_mail_fail), new OnButtonDialogClicked() {
            @Override
            public void onPositiveButtonClicked() {

            }
        });
    }

    @Override
    public void sendMail(String iccid, String msisdn) {
        getPresenter().sendMail(iccid, msisdn);
    }

    /**
     * The OnSendMailYet callback is passed to the presenter unchanged, so the answer goes straight
     * back to whoever supplied it.
     */
    @Override
    public void mailSendYet(String iccid, String msisdn, ListVerificationDataManagerInterface.OnSendMailYet onMailSended) {
        getPresenter().sendMailYet(iccid, msisdn, onMailSended);
    }

    @Override
    public void openWebView(String msisdn) {
        getPresenter().openWebView(msisdn);
    }
}
