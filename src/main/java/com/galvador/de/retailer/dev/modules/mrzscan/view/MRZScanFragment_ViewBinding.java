/*
 * Wires the views of the MRZ scan fragment's layout into that fragment's fields and sends two taps
 * to its handlers. The constructor looks up each view by id in the source view and fails at once
 * if one is absent or of the wrong type. It keeps the two clickable views so their listeners can
 * be removed later. unbind() undoes all of this exactly once by nulling every bound field and
 * listener, and calling it a second time throws.
 */
package com.galvador.de.retailer.dev.modules.mrzscan.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvador.de.retailer.dev.R;
import com.galvador.de.retailer.dev.utils.VerticalTextView;
import com.renrolia.mobbscan.ux.FocusView;

public class MRZScanFragment_ViewBinding implements Unbinder {
    /**
     * A null value means unbind() has already run, which is the state unbind() checks for.
     */
    private MRZScanFragment target;

    /**
     * Held only so unbind() can remove the take-picture click listener without looking the view up
     * again.
     */
    private View view7f090088;
    private View view7f090274;

    public MRZScanFragment_ViewBinding(final MRZScanFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the layout has no view with this id, so a layout that drops
        // the button fails at binding time and not on first use.
        view = Utils.findRequiredView(source, R.id.btnTakePicture, "field 'mButtonTakePicture'");
        target.mButtonTakePicture = Utils.castView(view, R.id.btnTakePicture, "field 'mButtonTakePicture'", VerticalTextView.class);
        view7f090088 = view;
        // The debouncing listener drops rapid repeat taps, so a quick double tap does not run the
        // capture handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonTakePhotoClicked();
            }
        });
        target.tvFeedbackMessage = Utils.findRequiredViewAsType(source, R.id.tvFeedbackMessage, "field 'tvFeedbackMessage'", TextView.class);
        target.cameraViewContainer = Utils.findRequiredViewAsType(source, R.id.cameraViewContainer, "field 'cameraViewContainer'", ViewGroup.class);
        target.focusView = Utils.findRequiredViewAsType(source, R.id.focusView, "field 'focusView'", FocusView.class);
        target.mSpinnerLoading = Utils.findRequiredView(source, R.id.spinnerLayoutMRZ, "field 'mSpinnerLoading'");
        view = Utils.findRequiredView(source, R.id.tapToFocusImage, "field 'tapToFocusImage' and method 'onTouchTapToFocus'");
        target.tapToFocusImage = Utils.castView(view, R.id.tapToFocusImage, "field 'tapToFocusImage'", ImageView.class);
        view7f090274 = view;
        // Unlike the picture button, the tap-to-focus handler receives the tapped view as its
        // argument.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
          public void doClick(View p0) {
            target.onTouchTapToFocus(p0);
          }
        });
        target.feedbackMessageLayout = Utils.findRequiredViewAsType(source, R.id.tvFeedbackMessageLayout, "field 'feedbackMessageLayout'", RelativeLayout.class);
        target.messageLayout = Utils.findRequiredViewAsType(source, R.id.messageLayout, "field 'messageLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MRZScanFragment target = this.target;
        // Binding can be released only once, so a repeated unbind is an error.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mButtonTakePicture = null;
        target.tvFeedbackMessage = null;
        target.cameraViewContainer = null;
        target.focusView = null;
        target.mSpinnerLoading = null;
        target.tapToFocusImage = null;
        target.feedbackMessageLayout = null;
        target.messageLayout = null;

        // Removing the listeners drops their captured reference to the fragment, so the views no
        // longer keep it reachable after unbinding.
        view7f090088.setOnClickListener(null);
        view7f090088 = null;
        view7f090274.setOnClickListener(null);
        view7f090274 = null;
    }
}
