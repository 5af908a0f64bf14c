/*
 * Renders the register result screen. Each show or hide method fills a text and toggles one bound
 * layout or button, and each bound click is forwarded unchanged to the Listener.
 * getRejectionMessage builds rejection texts by looking up the rejection code as a string resource
 * name, and it may reveal the send mail button as a side effect. The send mail button starts
 * hidden and is hidden again on click or by hideButtonSendMail.
 */
package com.galvador.de.retailer.dev.modules.register.view;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.common.util.ArrayUtils;
import com.galvador.de.retailer.dev.BaseFragment;
import com.galvador.de.retailer.dev.Constants;
import com.galvador.de.retailer.dev.R;

public class RegisterFragment extends BaseFragment<RegisterFragment.Listener> {

    /**
     * These fields are filled by ButterKnife from the ids given, so they are null until binding
     * has run for this fragment's view.
     */
    @BindView(R.id.layoutErrorRegister)
    View mErrorServiceRegisterLayout;
    @BindView(R.id.layoutFailedRegister)
    View mFailedRegisterLayout;
    @BindView(R.id.layoutSuccessRegister)
    View mSuccessRegisterLayout;
    @BindView(R.id.layoutPendingRegister)
    View mPendingRegisterLayout;
    @BindView(R.id.textSuccessfullMessage)
    TextView mTextSuccessfullMessage;
    @BindView(R.id.text_rejected)
    TextView mTextRejectedMessage;
    @BindView(R.id.textEstimatedTime)
    TextView mTextEstimatedTime;
    @BindView(R.id.spinnerLayout)
    LinearLayout mSpinnerLayout;
    @BindView(R.id.textPendingMessage)
    TextView mTextPendingMessage;
    @BindView(R.id.btnRegisterAnother)
    Button mButtonRegisterAnother;
    @BindView(R.id.btnClose)
    Button mButtonClose;
    @BindView(R.id.btnSendMail)
    Button mButtonSendMail;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_register;
    }

    @Override
    protected void initViews(View fragmentView) {
        // The send mail button stays hidden until getRejectionMessage reveals it for the
        // rejected_reason_other code.
        mButtonSendMail.setVisibility(View.GONE);
    }

    protected void showSuccessRegister(String handynummer) {
        mTextSuccessfullMessage.setText(getString(R.string.success_message_a) + " " + handynummer + " " + getString(R.string.success_message_b));
        mSuccessRegisterLayout.setVisibility(View.VISIBLE);
    }

    protected void showSuccessRegisterNewSIM(String msisdn) {
        mTextSuccessfullMessage.setText(getString(R.string.success_message_new_sim) + " " + msisdn);
        mSuccessRegisterLayout.setVisibility(View.VISIBLE);
    }

    protected void showFailedRegister(String handynummer, String rejectionCode) {
        String rejectedMessage = getString(R.string.rejected_message_a) + " " + handynummer;
        // Both failure texts share getRejectionMessage, so either one may also reveal the send
        // mail button.
        mTextRejectedMessage.setText(getRejectionMessage(rejectedMessage, rejectionCode));
        mFailedRegisterLayout.setVisibility(View.VISIBLE);
    }

    protected void showFailedRegisterNewSIM(String rejectionCode) {
        String rejectedMessage = getString(R.string.rejected_message_new);
        mTextRejectedMessage.setText(getRejectionMessage(rejectedMessage, rejectionCode));
        mFailedRegisterLayout.setVisibility(View.VISIBLE);
    }

    protected void showErrorServiceRegister() {
        mErrorServiceRegisterLayout.setVisibility(View.VISIBLE);
    }

    protected void showPendingRegister(String handynummer) {
        mTextPendingMessage.setText(getString(R.string.pending_message_a) + " " + handynummer + " " + getString(R.string.pending_message_b));
        mPendingRegisterLayout.setVisibility(View.VISIBLE);
    }

    protected void hidePendingRegister() {
        mPendingRegisterLayout.setVisibility(View.GONE);
    }

    protected void showTimeToWait(String timeToWait) {
        mTextEstimatedTime.setVisibility(View.VISIBLE);
        // For "7" the text reads estimated_time, then ": 7 ", then the minutes string. The view is
        // made visible before the text is set.
        mTextEstimatedTime.setText(getString(R.string.estimated_time) + ": " + timeToWait + " " + getString(R.string.minutes));
    }

    protected void hideTimeToWait() {
        mTextEstimatedTime.setVisibility(View.GONE);
    }

    protected void showButtonRegisterAgain() {
        mButtonRegisterAnother.setVisibility(View.VISIBLE);
    }

    protected void showButtonClose() {
        mButtonClose.setVisibility(View.VISIBLE);
    }

    public void showButtonSendMail() {
        mButtonSendMail.setVisibility(View.VISIBLE);
    }

    public void hideButtonSendMail() {
        mButtonSendMail.setVisibility(View.GONE);
    }

    public void showProgressLayout() {
        mSpinnerLayout.setVisibility(View.VISIBLE);
    }

    public void hideProgressLayout() {
        mSpinnerLayout.setVisibility(View.GONE);
    }

    @OnClick(R.id.btnRegisterAnother)
    public void onButtonRegisterAnotherClicked() {
        listener.onButtonRegisterAnotherClicked();
    }

    @OnClick(R.id.btnClose)
    public void onButtonCloseClicked() {
        listener.onButtonCloseClicked();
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
     * Hides the send mail button and notifies the listener
     */
    @OnClick(R.id.btnSendMail)
    public void onButtonSendMailClicked() {
        mButtonSendMail.setVisibility(View.GONE);
        listener.onButtonSendMailClicked();
    }

    @OnClick(R.id.button_pending_rejected_contract)
    public void onButtonShowWebViewClicked() {
        listener.onButtonShowWebViewClicked();
    }

    /**
     * Worked cases: a code that names a string resource and is listed in Constants.reasonsArray
     * appends rejected_message_reason directly, then a space and the resource text. A code that
     * names a resource but is not listed appends a space and the text. "rejected_reason_other"
     * with no resource of that name appends rejected_message_b and shows the send mail button.
     * Null or any other code returns rejectedMessage unchanged.
     */
    private String getRejectionMessage(String rejectedMessage, String rejectionCode) {
        if (rejectionCode != null) {
            String resMessage = getCodeMessage(rejectionCode);
            if (resMessage != null) {
                if (ArrayUtils.contains(Constants.reasonsArray, rejectionCode)) {
                    rejectedMessage = rejectedMessage + getString(R.string.rejected_message_reason) + " " + resMessage;
                } else {
                    rejectedMessage = rejectedMessage + " " + resMessage;
                }
            } else if (rejectionCode.equals("rejected_reason_other")) {
                rejectedMessage = rejectedMessage + getString(R.string.rejected_message_b);
                showButtonSendMail();
            }
        }
        return rejectedMessage;
    }

    /**
     * Resolves a string resource by its name at run time. getIdentifier returns 0 when this
     * package has no string of that name, and that is mapped to null.
     */
    private String getCodeMessage(String code) {
        final String packageName = getActivity().getPackageName();
        final int resId = getResources().getIdentifier(code, "string", packageName);
        if (resId == 0) {
            return null;
        } else {
            return getString(resId);
        }
    }

    /**
     * Implemented by RegisterActivity, which passes each event on to RegisterPresenter.
     */
    public interface Listener {

        void onButtonRegisterAnotherClicked();

        void onButtonCloseClicked();

        void onButtonHelpClicked();

        void onButtonListClicked();

        void onButtonSendMailClicked();

        void onButtonShowWebViewClicked();
    }
}
