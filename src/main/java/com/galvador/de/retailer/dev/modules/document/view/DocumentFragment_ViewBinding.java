/*
 * Everything is bound at once in the constructor. It fills the fragment's view fields from the
 * source layout and gives each button a debounced click listener that calls the matching fragment
 * method. It also keeps its own references to the clicked views so unbind can detach those
 * listeners. unbind may run only once; afterwards the fragment's bound fields are null and must
 * not be used.
 */
package com.galvador.de.retailer.dev.modules.document.view;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvador.de.retailer.dev.R;

/**
 * Butter Knife binding for DocumentFragment, written like the other *_ViewBinding classes: it finds
 * the bound views, wires the click handlers and clears both again on unbind.
 */
public class DocumentFragment_ViewBinding implements Unbinder {
  private DocumentFragment target;
  private View btnFrontSideView;
  private View btnMrzDocumentView;
  private View btnNoMrzDocumentView;
  private View btnBackSideView;
  private View btnContinueView;
  private View btnQuestionView;
  private View btnListOfDocumentsView;

  /**
   * source is the root the ids are searched under, so it must already hold the inflated layout.
   */
  public DocumentFragment_ViewBinding(final DocumentFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the layout lacks the id, so a renamed id fails here at bind
    // time rather than later as a null field.
    target.mDocumentLayout = Utils.findRequiredView(source, R.id.linearDocumentLayout, "field 'mDocumentLayout'");
    target.mInputDocument = Utils.findRequiredView(source, R.id.input_document, "field 'mInputDocument'");
    target.mInputPassport = Utils.findRequiredView(source, R.id.input_passport, "field 'mInputPassport'");
    // The AsType lookups also check the view's class; a wrong type in the layout throws here
    // instead of failing where the view is used.
    target.mIconCameraFront = Utils.findRequiredViewAsType(source, R.id.iconCameraFront, "field 'mIconCameraFront'", ImageView.class);
    target.mIconCameraBack = Utils.findRequiredViewAsType(source, R.id.iconCameraBack, "field 'mIconCameraBack'", ImageView.class);
    target.mIconCameraPassport = Utils.findRequiredViewAsType(source, R.id.iconCameraPassport, "field 'mIconCameraPassport'", ImageView.class);
    target.mIconSuccessFront = Utils.findRequiredViewAsType(source, R.id.iconSuccessFront, "field 'mIconSuccessFront'", ImageView.class);
    target.mIconSuccessBack = Utils.findRequiredViewAsType(source, R.id.iconSuccessBack, "field 'mIconSuccessBack'", ImageView.class);
    target.mIconSuccessPassport = Utils.findRequiredViewAsType(source, R.id.iconSuccessPassport, "field 'mIconSuccessPassport'", ImageView.class);
    // Click targets are found once, cast for the fragment's field and kept in a View field of
    // their own so unbind can clear their listeners.
    view = Utils.findRequiredView(source, R.id.btnFrontSide, "field 'mImageFrontSide' and method 'onButtonFrontSideClicked'");
    target.mImageFrontSide = Utils.castView(view, R.id.btnFrontSide, "field 'mImageFrontSide'", ImageView.class);
    btnFrontSideView = view;
    // The debouncing listener drops taps that arrive before it re-enables, so a fast double tap
    // runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonFrontSideClicked();
      }
    });
    // The passport picture is bound without a click handler, unlike the front and back sides.
    target.mImagePassport = Utils.findRequiredViewAsType(source, R.id.btnPassport, "field 'mImagePassport'", ImageView.class);
    // The with-MRZ and without-MRZ buttons are separate views with separate handlers.
    view = Utils.findRequiredView(source, R.id.btnMrzDocument, "field 'btnMrzDocument' and method 'onButtonWithMrzClicked'");
    target.btnMrzDocument = Utils.castView(view, R.id.btnMrzDocument, "field 'btnMrzDocument'", ImageView.class);
    btnMrzDocumentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonWithMrzClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNoMrzDocument, "field 'btnNoMrzDocument' and method 'onButtonWithoutMrzClicked'");
    target.btnNoMrzDocument = Utils.castView(view, R.id.btnNoMrzDocument, "field 'btnNoMrzDocument'", ImageView.class);
    btnNoMrzDocumentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonWithoutMrzClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBackSide, "field 'mImageBackSide' and method 'onButtonBackSideClicked'");
    target.mImageBackSide = Utils.castView(view, R.id.btnBackSide, "field 'mImageBackSide'", ImageView.class);
    btnBackSideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonBackSideClicked();
      }
    });
    // The side labels are plain TextViews that the fragment can retitle; they take no clicks.
    target.labelBackSide = Utils.findRequiredViewAsType(source, R.id.labelBackSide, "field 'labelBackSide'", TextView.class);
    target.labelFrontSide = Utils.findRequiredViewAsType(source, R.id.labelFrontSide, "field 'labelFrontSide'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnContinue, "field 'mButtonContinue' and method 'onButtonContinueClicked'");
    target.mButtonContinue = Utils.castView(view, R.id.btnContinue, "field 'mButtonContinue'", Button.class);
    btnContinueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonContinueClicked();
      }
    });
    // mBackSideLayout must be a FrameLayout, while mSpinnerLayout and the document and input
    // layouts accept any View type.
    target.mBackSideLayout = Utils.findRequiredViewAsType(source, R.id.documentBackSideLayout, "field 'mBackSideLayout'", FrameLayout.class);
    target.mSpinnerLayout = Utils.findRequiredView(source, R.id.spinnerLayout, "field 'mSpinnerLayout'");
    target.textExplanation = Utils.findRequiredViewAsType(source, R.id.textExplanation, "field 'textExplanation'", TextView.class);
    // The help and list buttons bind only a method, so the fragment has no field for them and only
    // this class keeps the views.
    view = Utils.findRequiredView(source, R.id.btnQuestion, "method 'onButtonHelpClicked'");
    btnQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonHelpClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnListOfDocuments, "method 'onButtonListClicked'");
    btnListOfDocumentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonListClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DocumentFragment target = this.target;
    // A second unbind throws, because target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets the old view tree be collected while the fragment lives
    // on; the fragment must not touch these fields after this.
    target.mDocumentLayout = null;
    target.mInputDocument = null;
    target.mInputPassport = null;
    target.mIconCameraFront = null;
    target.mIconCameraBack = null;
    target.mIconCameraPassport = null;
    target.mIconSuccessFront = null;
    target.mIconSuccessBack = null;
    target.mIconSuccessPassport = null;
    target.mImageFrontSide = null;
    target.mImagePassport = null;
    target.btnMrzDocument = null;
    target.btnNoMrzDocument = null;
    target.mImageBackSide = null;
    target.labelBackSide = null;
    target.labelFrontSide = null;
    target.mButtonContinue = null;
    target.mBackSideLayout = null;
    target.mSpinnerLayout = null;
    target.textExplanation = null;

    // Removing the listeners breaks the link from each view back to the fragment through the
    // anonymous listener classes.
    btnFrontSideView.setOnClickListener(null);
    btnFrontSideView = null;
    btnMrzDocumentView.setOnClickListener(null);
    btnMrzDocumentView = null;
    btnNoMrzDocumentView.setOnClickListener(null);
    btnNoMrzDocumentView = null;
    btnBackSideView.setOnClickListener(null);
    btnBackSideView = null;
    btnContinueView.setOnClickListener(null);
    btnContinueView = null;
    btnQuestionView.setOnClickListener(null);
    btnQuestionView = null;
    btnListOfDocumentsView.setOnClickListener(null);
    btnListOfDocumentsView = null;
  }
}
