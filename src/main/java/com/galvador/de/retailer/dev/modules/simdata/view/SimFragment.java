/*
 * Holds the SIM entry form in two variants, one with ICCID and phone number and one with full
 * ICCID and PUK, plus a barcode scanner view and a loading overlay. Views are bound through
 * ButterKnife. The hosting listener receives clicks and every decoded barcode, and the activity
 * calls the protected show and hide methods to change what is displayed. The scanner is set up
 * once for continuous decoding and stays paused unless it is visible and the fragment is resumed.
 */
package com.galvador.de.retailer.dev.modules.simdata.view;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.galvador.de.retailer.dev.BaseFragment;
import com.galvador.de.retailer.dev.R;
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;

import java.util.List;

public class SimFragment extends BaseFragment<SimFragment.Listener> {

    @BindView(R.id.btnContinue)
    Button mButtonContinue;
    @BindView(R.id.inputSIM)
    EditText mInputSIM;
    @BindView(R.id.inputHandy)
    EditText mInputHandy;
    @BindView(R.id.inputFullIccid)
    EditText mInputFullIccid;
    @BindView(R.id.inputPuk)
    EditText mInputPuk;
    @BindView(R.id.spinnerLayout)
    View mSpinnerLoading;
    @BindView(R.id.barcode_scanner)
    DecoratedBarcodeView mBarcodeLayout;
    @BindView(R.id.btnScan)
    ImageView mBarcodeImage;
    @BindView(R.id.inputs_sim_new)
    View mNewSIMLayout;
    @BindView(R.id.inputs_sim)
    View mSIMLayout;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_sim;
    }

    @Override
    protected void initViews(View view) {
        setupUI(view);
        // With continuous decoding, a result is reported for every decode rather than only the
        // first, so the listener may receive the same code several times.
        mBarcodeLayout.decodeContinuous(new BarcodeCallback() {
            @Override
            public void barcodeResult(BarcodeResult result) {
                listener.onBarcodeScanResult(result.getBarcodeFormat(), result.getText());
            }

            @Override
            public void possibleResultPoints(List<ResultPoint> resultPoints) {

            }
        });
        // Paused right away so the camera stays off until showScanBarcode resumes it.
        mBarcodeLayout.pause();
    }

    protected void showNewSIM() {
        // The drawable is looked up by name at run time, and the scan button's image is swapped to
        // match the chosen variant.
        int newSimImageId = getResources().getIdentifier("new_sim_image", "drawable", getContext().getPackageName());
        Bitmap newScanBarcodeImage = BitmapFactoryInstrumentation.decodeResource(getResources(), newSimImageId);
        mBarcodeImage.setImageBitmap(newScanBarcodeImage);
        // One input layout is visible at a time, and onButtonContinueClicked relies on this to
        // choose which fields to send.
        mSIMLayout.setVisibility(View.GONE);
        mNewSIMLayout.setVisibility(View.VISIBLE);
    }

    protected void showOldSIM() {
        int simImageId = getResources().getIdentifier("sim_00", "drawable", getContext().getPackageName());
        Bitmap oldScanBarcodeImage = BitmapFactoryInstrumentation.decodeResource(getResources(), simImageId);
        mBarcodeImage.setImageBitmap(oldScanBarcodeImage);
        mSIMLayout.setVisibility(View.VISIBLE);
        mNewSIMLayout.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Continue is re-enabled each time the fragment resumes.
        mButtonContinue.setEnabled(true);
        // The camera resumes only if the scanner was visible; otherwise it stays paused.
        if (mBarcodeLayout.getVisibility() == View.VISIBLE) {
            mBarcodeLayout.resume();
        }
    }

    @Override
    public void onPause() {
        // The scanner is paused before the base call, so it stops whenever the fragment leaves the
        // foreground.
        mBarcodeLayout.pause();
        super.onPause();
    }

    protected void showSimData(String iccid, String msisdn) {
        mInputSIM.setText(iccid);
        mInputHandy.setText(msisdn);
    }

    /**
     * Fills the new-SIM inputs; the first argument goes into the full ICCID field.
     */
    protected void showNewSimData(String iccid, String puk) {
        mInputFullIccid.setText(iccid);
        mInputPuk.setText(puk);
    }

    protected void showButtonReturnSummary() {
        mButtonContinue.setText(getResources().getString(R.string.go_to_summary));
    }

    protected void showLoadingSpinner() {
        mSpinnerLoading.setVisibility(View.VISIBLE);
        mSpinnerLoading.requestFocus();
    }

    protected void hideLoadingSpinner() {
        mSpinnerLoading.setVisibility(View.GONE);
    }

    protected void showInputSimEmptyError() {
        mInputSIM.setError(getString(R.string.sim_car_number_must_be));
    }

    protected void showInputHandyEmptyError() {
        mInputHandy.setError(getString(R.string.phone_number_must_be));
    }

    protected void showInputHandyNonZeroError() {
        mInputHandy.setError(getString(R.string.mobile_number_must_start_with_zero));
    }

    /**
     * Decoding resumes before the view is made visible, so the scanner is active once it appears.
     */
    protected void showScanBarcode() {
        mBarcodeLayout.resume();
        mBarcodeLayout.setVisibility(View.VISIBLE);
    }

    protected void hideScanBarcode() {
        mBarcodeLayout.pause();
        mBarcodeLayout.setVisibility(View.GONE);
    }

    @OnClick(R.id.btnScan)
    public void onButtonScanClicked() {
        listener.onButtonScanClicked();
    }

    /**
     * The visible layout decides which pair is sent. When the new-SIM layout is visible, the full
     * ICCID and PUK go out; otherwise the ICCID and phone number do. Both are raw text and may be
     * empty.
     */
    @OnClick(R.id.btnContinue)
    public void onButtonContinueClicked() {
        if (mButtonContinue.isClickable()) {
            if (mNewSIMLayout.getVisibility() == View.VISIBLE) {
                listener.onButtonContinueClicked(mInputFullIccid.getText().toString(), mInputPuk.getText().toString());
            } else {
                listener.onButtonContinueClicked(mInputSIM.getText().toString(), mInputHandy.getText().toString());
            }
        }
    }

    @OnClick(R.id.btnHelp)
    public void onButtonHelpClicked() {
        listener.onButtonHelpClicked();
    }

    @OnClick(R.id.btnList)
    public void onButtonListClicked() {
        listener.onButtonListClicked();
    }

    /**
     * Implemented by SimActivity. Besides the four click handlers, onBarcodeScanResult is called
     * from the scanner callback for every decode.
     */
    public interface Listener {
        void onButtonScanClicked();
        void onButtonContinueClicked(String iccid, String msisdn);
        void onButtonHelpClicked();
        void onButtonListClicked();
        void onBarcodeScanResult(BarcodeFormat format, String text);
    }


}
