/*
 * Shows the contact form, fills the category spinner from a string array resource, and on a send
 * click hands the selected category and the three text fields to the listener. The other
 * view-update methods are called by the hosting activity and only change views. They set an error
 * on a field, mark the spinner's selected row, or toggle the progress view. The bound view fields
 * are assigned by the binding class and must be bound before any of these methods run.
 */
package com.galvador.de.retailer.dev.modules.contact.view;

import android.graphics.Color;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvador.de.retailer.dev.R;
import com.renrolia.mca.BaseFragment;

public class ContactFragment extends BaseFragment<ContactFragment.Listener> {

    /*********************************************************************************************
     * VIEW ELEMENTS
     *********************************************************************************************/
    @BindView(R.id.spinnerMessageType)
    Spinner mSpinnerType;

    @BindView(R.id.inputMessage)
    EditText mInputMessage;

    @BindView(R.id.inputEmail)
    EditText mInputEmail;

    @BindView(R.id.inputPhoneNumber)
    EditText mInputPhone;

    @BindView(R.id.spinnerLayout)
    View mProgressView;


    /*********************************************************************************************
     * FRAGMENT LIFE CYCLE
     *********************************************************************************************/
    @Override
    protected void initViews(View fragmentView){

        // The labels come from the message_categories array; the presenter compares the selected
        // label with its placeholder text, so the array's placeholder entry must match that text.
        ArrayAdapter<CharSequence> textTypeAdapter = ArrayAdapter.createFromResource(
                getContext(),
                R.array.message_categories,
                R.layout.item_spinner_cap);

        mSpinnerType.setAdapter(textTypeAdapter);
    }


    /*********************************************************************************************
     * VIEW UPDATE METHODS
     *********************************************************************************************/
    protected void onMessageInputIsEmpty() {

        mInputMessage.setError(getString(R.string.field_required));
    }

    protected void onEmailInputIsEmpty() {

        mInputEmail.setError(getString(R.string.field_required));
    }

    protected void onEmailInputNotValid() {

        mInputEmail.setError(getString(R.string.email_field_wrong));
    }

    protected void onPhoneInputIsEmpty() {

        mInputPhone.setError(getString(R.string.field_required));
    }

    protected void onMessageTypeIsNotSelected() {

        // An ArrayAdapter built with only a layout resource needs that layout to be a TextView,
        // which makes this cast hold. Changing the row's text alters only what is displayed:
        // getSelectedItem still returns the adapter's label, so the next send reads the
        // placeholder, not this message.
        TextView spinnerTextView = (TextView) mSpinnerType.getSelectedView();
        spinnerTextView.setError("");
        spinnerTextView.setTextColor(Color.RED);
        spinnerTextView.setText(getString(R.string.field_required));
    }

    protected void onPhoneInputIsTooShort() {

        mInputPhone.setError(getString(R.string.phone_number_must_be));
    }

    protected void showProgressView() {

        mProgressView.setVisibility(View.VISIBLE);
    }


    protected void hideProgressView() {

        // GONE, unlike INVISIBLE, also releases the view's space in the layout.
        mProgressView.setVisibility(View.GONE);
    }


    /*********************************************************************************************
     * ON CLICK BINDINGS
     *********************************************************************************************/
    @SuppressWarnings("unused")
    @OnClick (R.id.btnSend)
    public void onButtonSendClicked() {

        // getSelectedItem returns the adapter's label rather than the shown row text; with an
        // empty adapter it would be null and toString would throw.
        String type = mSpinnerType.getSelectedItem().toString();
        String message = mInputMessage.getText().toString();
        String email = mInputEmail.getText().toString();
        String phone = mInputPhone.getText().toString();

        // The listener field comes from the base fragment; the hosting activity implements
        // Listener and passes the values to the presenter.
        listener.onButtonSendClicked(type, message, email, phone);
    }


    /*********************************************************************************************
     * HOOKS
     *********************************************************************************************/
    @Override
    protected int getLayoutResourceId() {
        // The inflated layout must contain every id the binding class looks up, or binding throws.
        return R.layout.fragment_contact;
    }


    /*********************************************************************************************
     * LISTENER INTERFACE
     *********************************************************************************************/
    public interface Listener {

        void onButtonSendClicked(String type, String message, String email, String phone);
    }

}
