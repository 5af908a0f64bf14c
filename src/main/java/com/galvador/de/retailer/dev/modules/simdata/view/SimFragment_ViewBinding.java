/*
 * Connects SimFragment's annotated fields and click methods to the views of its inflated layout,
 * and undoes that connection on unbind. The constructor looks up each view by id, casts it to the
 * field's type and assigns it to the target. It also attaches a debouncing click listener to the
 * continue, scan, help and list buttons, and each listener calls the matching fragment method. The
 * four view fields keep the clickable views only so that unbind can detach their listeners.
 */
package com.galvador.de.retailer.dev.modules.simdata.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.galvador.de.retailer.dev.R;

public class SimFragment_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, and a null value marks the binding as already cleared.
     */
    private SimFragment target;

    private View view7f090077;
    private View view7f09007c;
    private View view7f09007a;
    private View view7f090084;

    public SimFragment_ViewBinding(final SimFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks the id, and the exception message includes
        // the description string. A missing view therefore fails here at bind time instead of
        // surfacing later as a null field.
        view = Utils.findRequiredView(source, R.id.btnContinue, "field 'mButtonContinue' and method 'onButtonContinueClicked'");
        // btnContinue is both a field and a click target, so it is found once, cast, and then
        // reused for the listener.
        target.mButtonContinue = Utils.castView(view, R.id.btnContinue, "field 'mButtonContinue'", Button.class);
        view7f090077 = view;
        // The debouncing listener ignores further taps until the current one has been handled, so
        // a quick double tap calls onButtonContinueClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonContinueClicked();
            }
        });
        target.mInputSIM = Utils.findRequiredViewAsType(source, R.id.inputSIM, "field 'mInputSIM'", EditText.class);
        target.mInputHandy = Utils.findRequiredViewAsType(source, R.id.inputHandy, "field 'mInputHandy'", EditText.class);
        target.mInputFullIccid = Utils.findRequiredViewAsType(source, R.id.inputFullIccid, "field 'mInputFullIccid'", EditText.class);
        target.mInputPuk = Utils.findRequiredViewAsType(source, R.id.inputPuk, "field 'mInputPuk'", EditText.class);
        target.mSpinnerLoading = Utils.findRequiredView(source, R.id.spinnerLayout, "field 'mSpinnerLoading'");
        target.mBarcodeLayout  = Utils.findRequiredViewAsType(source, R.id.barcode_scanner, "field 'mBarcodeLayout'", DecoratedBarcodeView.class);
        view = Utils.findRequiredView(source, R.id.btnScan, "field 'mBarcodeImage' and method 'onButtonScanClicked'");
        target.mBarcodeImage = Utils.castView(view, R.id.btnScan, "field 'mBarcodeImage'", ImageView.class);
        view7f090084 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonScanClicked();
            }
        });
        target.mNewSIMLayout  = Utils.findRequiredView(source, R.id.inputs_sim_new, "field 'mNewSIMLayout'");
        target.mSIMLayout  = Utils.findRequiredView(source, R.id.inputs_sim, "field 'mSIMLayout'");
        // btnHelp and btnList have no fragment field and are looked up only to attach their click
        // handlers.
        view = Utils.findRequiredView(source, R.id.btnHelp, "method 'onButtonHelpClicked'");
        view7f09007a = view;
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View p0) {
                target.onButtonHelpClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnList, "method 'onButtonListClicked'");
        view7f09007c = view;
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View p0) {
                target.onButtonListClicked();
            }
        });
    }

    @Override
    public void unbind(){
        SimFragment target = this.target;
        // Calling unbind a second time throws, because target is already null.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mButtonContinue = null;
        target.mInputSIM = null;
        target.mInputHandy = null;
        target.mInputFullIccid = null;
        target.mInputPuk = null;
        target.mSpinnerLoading = null;
        target.mBarcodeLayout = null;
        target.mBarcodeImage = null;
        target.mNewSIMLayout = null;
        target.mSIMLayout = null;
        // Removing each listener drops the anonymous listener's reference to the fragment held by
        // that view.
        view7f090077.setOnClickListener(null);
        view7f090077 = null;
        view7f090084.setOnClickListener(null);
        view7f090084 = null;
        view7f09007a.setOnClickListener(null);
        view7f09007a = null;
        view7f09007c.setOnClickListener(null);
        view7f09007c = null;

    }

}
