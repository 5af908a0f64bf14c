/*
 * Runs the identity-document capture screen by hosting a DocumentFragment and wiring it to a
 * DocumentPresenter. Button taps arrive from the fragment through its Listener callbacks, and each
 * one calls onViewClicked before handing off to the presenter. The presenter calls back through
 * the view interface, and most of those calls are forwarded straight to mDocumentFragment. Because
 * every forwarding method dereferences mDocumentFragment, initViews must have run in onCreate
 * before any presenter callback reaches this activity. Pop-ups for expired, under-age, network and
 * login-expired cases are built here rather than in the fragment.
 */
package com.galvador.de.retailer.dev.modules.document.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.google.common.base.Strings;
import com.karumi.dexter.Dexter;
import com.galvador.de.retailer.dev.BaseActivity;
import com.galvador.de.retailer.dev.R;
import com.galvador.de.retailer.dev.common.viewmodel.IDDocumentViewModel;
import com.galvador.de.retailer.dev.modules.document.presenter.DocumentPresenter;
import com.galvador.de.retailer.dev.utils.NewRelicLog;
import com.renrolia.mobbscan.api.MobbScanAPI;
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;

public class DocumentActivity extends BaseActivity<DocumentPresenter> implements DocumentViewInterface,
    DocumentFragment.Listener
{
    /**
     * Static and set to the current activity in onCreate, so it points at whichever instance was
     * created last.
     */
    public static Context context;

    @Override

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setResetNavigationOnBackPressed(true);
        // Assigned before the next line because that line hands this same reference to the
        // MobbScanAPI singleton.
        context = this;
        MobbScanAPI.getInstance().setContext( context );
        // Creates and attaches the fragment, so it must come before anything that can trigger a
        // presenter callback.
        initViews(savedInstanceState);
        NewRelicLog.logToNewRelic( "documentCaptureStarted" );
    }

    /**
     * Replaced on every initViews call, so it always refers to the fragment added most recently.
     */
    private DocumentFragment mDocumentFragment;
    private String idType;
    private String country;
    private void initViews(Bundle savedInstanceState)
    {
        String documentFragmentTag = DocumentFragment.class.getSimpleName();

        // On recreation the fragment manager restores the previous fragment under the same tag.
        // The fragment also retains its instance, so it is looked up and removed here, leaving
        // only the new one added below under that tag.
        if (savedInstanceState != null)
        {
            // frameLayout comes from BaseActivity and is emptied before the fragment swap.
            frameLayout.removeAllViews();
            mDocumentFragment = (DocumentFragment) getSupportFragmentManager()
                    .findFragmentByTag(documentFragmentTag);
            getSupportFragmentManager().beginTransaction().remove(mDocumentFragment).commit();

        }

        // A fresh fragment is added in both cases, whether state was restored or not.
        mDocumentFragment = new DocumentFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.frame_content,
                    mDocumentFragment, documentFragmentTag).commit();
    }

    /**
     * Passed as the document-type code to onDocumentTypeSelected. Both this code and OTH_PASSPORT
     * are paired with the "passport" category.
     */
    public static String ID_DOCUMENT_MRZ = "IDDocumentMRZ";
    public static String OTH_PASSPORT = "OTH";


    @Override
    public void onButtonWithMrzClicked()
    {
        // Each Listener callback calls onViewClicked first and only then delegates to the
        // presenter.
        onViewClicked();
        getPresenter().onDocumentTypeSelected(ID_DOCUMENT_MRZ, "passport");
    }

    @Override
    public void onButtonWithoutMrzClicked()
    {
        onViewClicked();
        getPresenter().onDocumentTypeSelected(OTH_PASSPORT, "passport");
    }
    @Override
    public void onButtonContinueClicked()
    {
        onViewClicked();
        getPresenter().onButtonContinueClicked();
    }

    @Override
    public void onButtonHelpClicked()
    {
        onViewClicked();
        getPresenter().presentContact();
    }

    @Override
    public void onButtonListClicked()
    {
        onViewClicked();
        getPresenter().presentList();
    }

    @Override
    public void onButtonBackSideClicked()
    {
        onViewClicked();
        // Hands the presenter a Dexter builder bound to this activity, so runtime permissions can
        // be requested before the scan starts.
        getPresenter().showBackDocumentScan(Dexter.withActivity(this));
    }

    @Override
    public void onButtonFrontSideClicked()
    {
        onViewClicked();
        getPresenter().showFrontDocumentScan(Dexter.withActivity(this));
    }

    @Override
    public void showButtonReturnSummary()
    {
        mDocumentFragment.showButtonReturnSummary();
    }

    @Override
    public void showSuccessTick(DocumentSide documentSide)
    {
        // Maps each DocumentSide to the matching fragment tick method. The default branch is a
        // no-op for any value not listed.
        switch (documentSide)
        {
            case DOCUMENT_FRONT:
                mDocumentFragment.showSuccessTickDocumentFront();
                break;

            case DOCUMENT_BACK:
                mDocumentFragment.showSuccessTickDocumentBack();
                break;

            case PASSPORT:
                mDocumentFragment.showSuccessTickPassport();
                break;
            default:
                // do nothing
        }
    }

    @Override
    public void hideSuccessTick(DocumentSide documentSide)
    {
        switch (documentSide)
        {
            case DOCUMENT_FRONT:
                mDocumentFragment.hideSuccessTickDocumentFront();
                break;

            case DOCUMENT_BACK:
                mDocumentFragment.hideSuccessTickDocumentBack();
                break;

            case PASSPORT:
                mDocumentFragment.hideSuccessTickPassport();
                break;
            default:
                // do nothing
        }
    }

    @Override
    public void showDetectedFrontDocument(final Bitmap frontDocument)
    {
        mDocumentFragment.showImageFrontSide(frontDocument);
    }

    @Override
    public void showDetectedBackDocument(final Bitmap backDocument)
    {
        mDocumentFragment.showImageBackSide(backDocument);
    }

    @Override
    public void showDetectedPassport(Bitmap passport)
    {
        mDocumentFragment.showImagePassport(passport);
    }

    @Override
    public void showDocumentData(IDDocumentViewModel idDocument)
    {
        mDocumentFragment.showDocumentData(idDocument);
    }

    @Override
    public void showPassportData(IDDocumentViewModel idDocument)
    {
        mDocumentFragment.showPassportData(idDocument);
    }

    @Override
    public void showImagesDocument(String resourceFront, String resourceBack)
    {
        // getIdentifier turns a drawable name into a resource id. The back image is decoded in
        // both branches because it is needed either way.
        int idBack = getResources().getIdentifier(resourceBack,
                "drawable", getPackageName());
        Bitmap backBitmap = BitmapFactoryInstrumentation.decodeResource(getResources(), idBack);

        // A null or empty front name selects the passport layout, where the back image is shown as
        // the passport. For example, ("a","b") sets the front to a and the back to b, while
        // (null,"b") shows b in the passport slot.
        if (!Strings.isNullOrEmpty(resourceFront))
        {
            int idFront = getResources().getIdentifier(resourceFront,
                    "drawable", getPackageName());
            Bitmap frontBitmap = BitmapFactoryInstrumentation.decodeResource(getResources(), idFront);
            mDocumentFragment.showImageFrontSide(frontBitmap);
            mDocumentFragment.showImageBackSide(backBitmap);
        }
        else
        {
            mDocumentFragment.showImagePassport(backBitmap);
        }
    }

    @Override
    public void setOtherPassportTitles(){mDocumentFragment.setOtherPassportTitles(); };

    @Override
    public void setMRZTitles(){mDocumentFragment.setMRZTitles();};

    @Override
    public void setNormalTitles(){mDocumentFragment.setNormalTitles();}

    /**
     * Shows the pop-up, blocks progress by disabling Continue, and removes the spinner that was
     * left running while the check ran. documentUnderAge follows the same three steps with a
     * different message.
     */
    @Override
    public void documentExpired()
    {
        showPopUpExpired();
        mDocumentFragment.deactivateButtonContinue();
        mDocumentFragment.hideSpinnerLoading();
    }

    @Override
    public void documentUnderAge()
    {
        showPopUpUnderAge();
        mDocumentFragment.deactivateButtonContinue();
        mDocumentFragment.hideSpinnerLoading();
    }

    /**
     * Its only button dismisses the dialog, so Continue stays disabled until something else
     * re-enables it.
     */
    private void showPopUpExpired()
    {
        // setup the alert builder
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString( R.string.document_expired ));

        // add a button
        builder.setPositiveButton(getString( R.string.ok_expired ), new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
            }
        });

        AlertDialog alert = builder.create();
        alert.show();

    }

    private void showPopUpUnderAge()
    {
        // setup the alert builder
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString( R.string.document_under_age ));

        // add a button
        builder.setPositiveButton(getString( R.string.ok_expired ), new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();

    }

    @Override
    public void showLoadingSpinner()
    {
        mDocumentFragment.showLoadingSpinner();
    }

    @Override
    public void showAlertNetworkError()
    {
        // Not cancelable, so the dialog can only be closed by OK, and OK is also what hides the
        // loading spinner.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.error));
        builder.setMessage(getString(R.string.service_temporarily_unavailable));
        builder.setPositiveButton(getString(android.R.string.ok),
                new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                mDocumentFragment.hideSpinnerLoading();
            }
        });
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();

        // A dialog that has just been created is not yet showing, so show() runs here.
        if(!dialog.isShowing())
            dialog.show();
    }

    @Override
    public void showLoginExpiredAlert()
    {
        // The message is empty, and only the title is shown. The positive action records the click
        // and then asks the presenter to reset the whole process.
        super.showAlertDialog(getString(R.string.error_token_title), "", new OnButtonDialogClicked() {
            @Override
            public void onPositiveButtonClicked() {
                // Qualified with DocumentActivity.this because this code sits inside an anonymous
                // class.
                DocumentActivity.this.onViewClicked();
                getPresenter().resetProcess();
            }
        });
    }

    @Override
    public void activeButtonContinue()
    {
        // Posted to the UI thread so the presenter can call it from a background thread.
        // deactivateButtonContinue touches the view directly and therefore expects to be on the UI
        // thread.
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                mDocumentFragment.activateButtonContinue();
            }
        });

    }

    @Override
    public void deactivateButtonContinue()
    {
        mDocumentFragment.deactivateButtonContinue();
    }

    @Override
    public void showBackSide()
    {
        mDocumentFragment.showBackSide();
    }

    @Override
    public void hideBackSide() {
        mDocumentFragment.hideBackSide();
    }

    @Override
    public void showInputDocument()
    {
        mDocumentFragment.showInputDocument();
    }

    @Override
    public void showInputPassport()
    {
        mDocumentFragment.showInputPassport();
    }

    @Override
    public void hideDocumentLayout()
    {
        mDocumentFragment.hideDocumentLayout();
    }

    @Override
    public void showDocumentLayout()
    {
        mDocumentFragment.showDocumentLayout();
    }

    /**
     * Lets the presenter reach the Activity through the view interface.
     */
    @Override
    public Activity getActivity()
    {
        return this;
    }

    /**
     * Selects which camera icon and tick icon pair the show and hide tick methods toggle.
     */
    public enum DocumentSide
    {
        PASSPORT, DOCUMENT_FRONT, DOCUMENT_BACK;
    }
}
