/*
 * Connects SummaryFragment to its view tree. The constructor looks up each view by id inside
 * source, stores it in the fragment's matching field, and attaches debounced click listeners that
 * call the fragment's handler methods. It keeps its own references to the clickable views so that
 * unbind can later detach those listeners. The constructor must run against a view tree that holds
 * every id, and unbind may run only once afterwards, since a second call throws; after it, all of
 * the fragment's bound fields are null.
 */
package com.galvador.de.retailer.dev.modules.summary.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.aakira.expandablelayout.ExpandableLinearLayout;
import com.galvador.de.retailer.dev.R;

public class SummaryFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind and then serves as the already-unbound flag: a null here makes a second
   * unbind throw.
   */
  private SummaryFragment target;

  /**
   * Views that carry click listeners, held only so that unbind can remove those listeners.
   */
  private View linearSimCardView;
  private View linearIdentifyDocumentView;
  private View linearPersonalDetailsView;
  private View btnChangeSimDataView;
  private View btnChangeDocumentView;
  private View btnChangePersonalDataView;
  private View btnRegisterView;
  private View btnHelpView;
  private View btnListView;

  /**
   * Each lookup goes by resource id, not field name, so the id and the field can differ:
   * R.id.expandableSimCard fills mExpandableSimData and R.id.spinnerLayout fills mCheckingDialog.
   * findRequiredViewAsType throws IllegalStateException when the id is absent from source or the
   * view is not of the given class, and its message carries the quoted field or method text.
   */
  public SummaryFragment_ViewBinding(final SummaryFragment target, View source) {
    this.target = target;

    target.mExpandableSimData = Utils.findRequiredViewAsType(source, R.id.expandableSimCard, "field 'mExpandableSimData'", ExpandableLinearLayout.class);
    target.mInputSim = Utils.findRequiredViewAsType(source, R.id.inputSIM, "field 'mInputSim'", EditText.class);
    target.mInputHandy = Utils.findRequiredViewAsType(source, R.id.inputHandy, "field 'mInputHandy'", EditText.class);
    target.mInputFullIccid = Utils.findRequiredViewAsType(source, R.id.inputFullIccid, "field 'mInputFullIccid'", EditText.class);
    target.mInputPuk = Utils.findRequiredViewAsType(source, R.id.inputPuk, "field 'mInputPuk'", EditText.class);
    // Fields declared as plain View need no cast, so the untyped findRequiredView is used for
    // them.
    target.mNewSIMLayout = Utils.findRequiredView(source, R.id.inputs_sim_new, "field 'mNewSIMLayout'");
    target.mSIMLayout = Utils.findRequiredView(source, R.id.inputs_sim, "field 'mSIMLayout'");
    target.mNewSIMLabel = Utils.findRequiredViewAsType(source, R.id.newSimEnterDigitLabel, "field 'mNewSIMLabel'", TextView.class);
    target.mExpandableDocument = Utils.findRequiredViewAsType(source, R.id.expandableDocument, "field 'mExpandableDocument'", ExpandableLinearLayout.class);
    target.mImageFrontSide = Utils.findRequiredViewAsType(source, R.id.btnFrontSide, "field 'mImageFrontSide'", ImageView.class);
    target.mImageBackSide = Utils.findRequiredViewAsType(source, R.id.btnBackSide, "field 'mImageBackSide'", ImageView.class);
    target.mImagePassport = Utils.findRequiredViewAsType(source, R.id.btnPassport, "field 'mImagePassport'", ImageView.class);
    target.inputAddressLayout = Utils.findRequiredViewAsType(source, R.id.inputAddressLayout, "field 'inputAddressLayout'", LinearLayout.class);
    // The two document-image containers between which showSummaryData chooses, depending on
    // whether a back image exists.
    target.mLayoutInputPassport = Utils.findRequiredView(source, R.id.input_passport, "field 'mLayoutInputPassport'");
    target.mLayoutInputDocument = Utils.findRequiredView(source, R.id.input_document, "field 'mLayoutInputDocument'");
    target.mExpandablePersonalDetails = Utils.findRequiredViewAsType(source, R.id.expandablePersonalDetails, "field 'mExpandablePersonalDetails'", ExpandableLinearLayout.class);
    target.mInputCountry = Utils.findRequiredViewAsType(source, R.id.editCountry, "field 'mInputCountry'", EditText.class);
    target.mTextIdType = Utils.findRequiredViewAsType(source, R.id.textIdType, "field 'mTextIdType'", TextView.class);
    target.mInputIDNumber = Utils.findRequiredViewAsType(source, R.id.editIDNumber, "field 'mInputIDNumber'", EditText.class);
    target.mTextSalutation = Utils.findRequiredViewAsType(source, R.id.textSalutation, "field 'mTextSalutation'", TextView.class);
    target.mInputName = Utils.findRequiredViewAsType(source, R.id.editName, "field 'mInputName'", EditText.class);
    target.mInputSurname = Utils.findRequiredViewAsType(source, R.id.editSurname, "field 'mInputSurname'", EditText.class);
    target.mInputIDIssuing = Utils.findRequiredViewAsType(source, R.id.editIDIssuing, "field 'mInputIDIssuing'", EditText.class);
    target.mTextBirthDate = Utils.findRequiredViewAsType(source, R.id.textBirthDate, "field 'mTextBirthDate'", TextView.class);
    target.mTextExpiredDate = Utils.findRequiredViewAsType(source, R.id.textExpiredDate, "field 'mTextExpiredDate'", TextView.class);
    target.mTextCommunication = Utils.findRequiredViewAsType(source, R.id.textCommunication, "field 'mTextCommunication'", TextView.class);
    target.mInputAlternativeMobile = Utils.findRequiredViewAsType(source, R.id.editAlternativeMobile, "field 'mInputAlternativeMobile'", EditText.class);
    target.mInputEmail = Utils.findRequiredViewAsType(source, R.id.editEmail, "field 'mInputEmail'", EditText.class);
    target.labelFrontSide = Utils.findRequiredViewAsType(source, R.id.labelFrontSide, "field 'labelFrontSide'", TextView.class);
    target.labelBackSide = Utils.findRequiredViewAsType(source, R.id.labelBackSide, "field 'labelBackSide'", TextView.class);
    target.mInputStreetName = Utils.findRequiredViewAsType(source, R.id.editStreetName, "field 'mInputStreetName'", EditText.class);
    target.mInputHouseNumber = Utils.findRequiredViewAsType(source, R.id.editHouseNumber, "field 'mInputHouseNumber'", EditText.class);
    target.mInputPostCode = Utils.findRequiredViewAsType(source, R.id.editPostCode, "field 'mInputPostCode'", EditText.class);
    target.mInputCity = Utils.findRequiredViewAsType(source, R.id.editCity, "field 'mInputCity'", EditText.class);
    target.inputLayoutAddress = Utils.findRequiredViewAsType(source, R.id.inputLayoutAddress, "field 'inputLayoutAddress'", LinearLayout.class);
    target.mCheckingDialog = Utils.findRequiredViewAsType(source, R.id.spinnerLayout, "field 'mCheckingDialog'", LinearLayout.class);
    // One local variable is reused for each clickable view; each view is also saved in its own
    // field before its listener is set.
    View view;
    view = Utils.findRequiredView(source, R.id.linearSimCard, "method 'onExpandableSimClicked'");
    linearSimCardView = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances and sets it again
    // by posting to the main thread, so after any click here, further clicks on any of these views
    // are dropped until that post runs. The anonymous class calls the final constructor parameter
    // target, not the field.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExpandableSimClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.linearIdentifyDocument, "method 'onExpandableIdentifyClicked'");
    linearIdentifyDocumentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExpandableIdentifyClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.linearPersonalDetails, "method 'onExpandablePersonalDetailsClicked'");
    linearPersonalDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExpandablePersonalDetailsClicked();
      }
    });
    // The fragment decides which values to send from whichever SIM layout is visible when the
    // click arrives.
    view = Utils.findRequiredView(source, R.id.btnChangeSimData, "method 'onChangeSimDataClicked'");
    btnChangeSimDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeSimDataClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnChangeDocument, "method 'onChangeDocumentClicked'");
    btnChangeDocumentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeDocumentClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnChangePersonalData, "method 'onChangePersonalClicked'");
    btnChangePersonalDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangePersonalClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRegister, "method 'onRegisterClicked'");
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegisterClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnHelp, "method 'onHelpClicked'");
    btnHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHelpClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnList, "method 'onListClicked'");
    btnListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onListClicked();
      }
    });
  }

  /**
   * Copies the target into a local so the field can be nulled before the fragment's fields are
   * cleared; the null check makes unbinding a one-time step.
   */
  @Override
  public void unbind() {
    SummaryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the fragment holds no views after unbinding; fragment code that
    // touches these fields afterwards gets a NullPointerException.
    target.mExpandableSimData = null;
    target.mInputSim = null;
    target.mInputHandy = null;
    target.mInputFullIccid = null;
    target.mInputPuk = null;
    target.mNewSIMLayout = null;
    target.mSIMLayout = null;
    target.mNewSIMLabel = null;
    target.mExpandableDocument = null;
    target.mImageFrontSide = null;
    target.mImageBackSide = null;
    target.mImagePassport = null;
    target.inputAddressLayout = null;
    target.mLayoutInputPassport = null;
    target.mLayoutInputDocument = null;
    target.mExpandablePersonalDetails = null;
    target.mInputCountry = null;
    target.mTextIdType = null;
    target.mInputIDNumber = null;
    target.mTextSalutation = null;
    target.mInputName = null;
    target.mInputSurname = null;
    target.mInputIDIssuing = null;
    target.mTextBirthDate = null;
    target.mTextExpiredDate = null;
    target.mTextCommunication = null;
    target.mInputAlternativeMobile = null;
    target.mInputEmail = null;
    target.labelFrontSide = null;
    target.labelBackSide = null;
    target.mInputStreetName = null;
    target.mInputHouseNumber = null;
    target.mInputPostCode = null;
    target.mInputCity = null;
    target.inputLayoutAddress = null;
    target.mCheckingDialog = null;

    // Removing the listeners matters because each one still references the fragment through the
    // captured constructor parameter, so nulling this.target alone would not release it.
    linearSimCardView.setOnClickListener(null);
    linearSimCardView = null;
    linearIdentifyDocumentView.setOnClickListener(null);
    linearIdentifyDocumentView = null;
    linearPersonalDetailsView.setOnClickListener(null);
    linearPersonalDetailsView = null;
    btnChangeSimDataView.setOnClickListener(null);
    btnChangeSimDataView = null;
    btnChangeDocumentView.setOnClickListener(null);
    btnChangeDocumentView = null;
    btnChangePersonalDataView.setOnClickListener(null);
    btnChangePersonalDataView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
    btnHelpView.setOnClickListener(null);
    btnHelpView = null;
    btnListView.setOnClickListener(null);
    btnListView = null;
  }
}
