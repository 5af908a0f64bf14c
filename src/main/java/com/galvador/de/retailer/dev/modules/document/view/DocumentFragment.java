/*
 * Provides the capture screen's widgets: an ID-card input with front and back image slots, a
 * passport input with a single slot, a camera or tick icon for each slot, a Continue button, a
 * loading spinner and the labels. ButterKnife binds the views and click handlers, and each click
 * is forwarded unchanged to the Listener, which the hosting activity implements. The activity in
 * turn calls the show and hide methods to switch between card and passport input, set images and
 * toggle ticks. showInputDocument and showInputPassport are mutually exclusive, and each clears
 * the images of the input it hides. Continue starts disabled and is only enabled by
 * activateButtonContinue.
 */
package com.galvador.de.retailer.dev.modules.document.view;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvador.de.retailer.dev.BaseFragment;
import com.galvador.de.retailer.dev.R;
import com.galvador.de.retailer.dev.common.viewmodel.IDDocumentViewModel;
import com.galvador.de.retailer.dev.helpers.CountryHelper;

public class DocumentFragment extends BaseFragment<DocumentFragment.Listener>
{
    @BindView(R.id.linearDocumentLayout)
    View mDocumentLayout;
    @BindView(R.id.input_document)
    View mInputDocument;

    @BindView(R.id.input_passport)
    View mInputPassport;

    @BindView(R.id.iconCameraFront)
    ImageView mIconCameraFront;

    @BindView(R.id.iconCameraBack)
    ImageView mIconCameraBack;

    @BindView(R.id.iconCameraPassport)
    ImageView mIconCameraPassport;

    @BindView(R.id.iconSuccessFront)
    ImageView mIconSuccessFront;

    @BindView(R.id.iconSuccessBack)
    ImageView mIconSuccessBack;

    @BindView(R.id.iconSuccessPassport)
    ImageView mIconSuccessPassport;

    @BindView(R.id.btnFrontSide)
    ImageView mImageFrontSide;

    @BindView(R.id.btnPassport)
    ImageView mImagePassport;

    @BindView(R.id.btnMrzDocument)
    ImageView btnMrzDocument;

    @BindView(R.id.btnNoMrzDocument)
    ImageView btnNoMrzDocument;

    @BindView(R.id.btnBackSide)
    ImageView mImageBackSide;

    @BindView(R.id.labelBackSide)
    TextView labelBackSide;

    @BindView(R.id.labelFrontSide)
    TextView labelFrontSide;

    @BindView(R.id.btnContinue)
    Button mButtonContinue;

    @BindView(R.id.documentBackSideLayout)
    FrameLayout mBackSideLayout;

    @BindView(R.id.spinnerLayout)
    View mSpinnerLayout;

    @BindView(R.id.textExplanation)
    TextView textExplanation;

    /**
     * All three adapters are built in initViews from separate string-array resources, using the
     * same item layout.
     */
    private ArrayAdapter<CharSequence> mDocumentAdapter;
    private ArrayAdapter<CharSequence> mDocumentAdapterNonIDCard;
    private ArrayAdapter<CharSequence> mDocumentAdapterDeu;
    private int actualCountryIndex = -1;

    @Override
    protected int getLayoutResourceId()
    {
        return R.layout.fragment_document;
    }

    @Override
    protected void initViews(View fragmentView)
    {
        // The retained instance survives configuration changes. The hosting activity removes it by
        // tag on recreation and adds a new one.
        setRetainInstance(true);
        ArrayAdapter<CharSequence> mCountriesAdapter = ArrayAdapter.createFromResource(
                getContext(),R.array.countries, R.layout.item_spinner);
        mDocumentAdapter = ArrayAdapter.createFromResource(getContext(),
                R.array.document_types, R.layout.item_spinner);

        mDocumentAdapterNonIDCard = ArrayAdapter.createFromResource(getContext(),
                R.array.document_types_lite, R.layout.item_spinner);

        mDocumentAdapterDeu = ArrayAdapter.createFromResource(getContext(),
                R.array.document_deu, R.layout.item_spinner);

        // Continue stays disabled until the host calls activateButtonContinue.
        mButtonContinue.setEnabled(false);

        // All three slots start with their camera icon visible. The success ticks replace these
        // icons one by one as captures succeed.
        mIconCameraFront.setVisibility(View.VISIBLE);
        mIconCameraBack.setVisibility(View.VISIBLE);
        mIconCameraPassport.setVisibility(View.VISIBLE);
    }

    /**
     * Main page and optional page labels, with the explanation text that has no MRZ suffix.
     */
    protected void setOtherPassportTitles()
    {
        String mainPage = getResources().getString(R.string.main_page);
        String optionalPage = getResources().getString(R.string.optional_page);
        String infoDoc = getResources().getString(R.string.click_the_image_to_activate_camera_document);

        textExplanation.setText(infoDoc);
        labelFrontSide.setText(mainPage);
        labelBackSide.setText(optionalPage);
    }

    /**
     * Main page over front side. The explanation text is the MRZ variant, which setNormalTitles
     * also uses.
     */
    protected void setMRZTitles()
    {
        String mainPage = getResources().getString(R.string.main_page);
        String frontSide = getResources().getString(R.string.front_side);
        String infoDoc = getResources().getString(R.string.click_the_image_to_activate_camera_document_mrz);

        textExplanation.setText(infoDoc);
        labelFrontSide.setText(mainPage);
        labelBackSide.setText(frontSide);
    }

    /**
     * Plain front side and back side labels.
     */
    protected void setNormalTitles()
    {
        String frontSide = getResources().getString(R.string.front_side);
        String backSide = getResources().getString(R.string.back_side);
        String infoDoc = getResources().getString(R.string.click_the_image_to_activate_camera_document_mrz);

        textExplanation.setText(infoDoc);
        labelFrontSide.setText(frontSide);
        labelBackSide.setText(backSide);
    }

    protected void showDocumentData(IDDocumentViewModel idDocument)
    {
        final int idCountrydocument = CountryHelper.getInstance().getCountryPositionByName(idDocument.getCountryDocumentType());

        // Fills both card slots from the view model. showInputDocument then clears the passport
        // slot.
        mImageFrontSide.setImageBitmap(idDocument.getDocumentFront());
        mImageBackSide.setImageBitmap(idDocument.getDocumentBack());
        // showInputDocument also makes the layout visible itself, so this call repeats that step.
        showDocumentLayout();
        showInputDocument();
    }

    protected void showPassportData(IDDocumentViewModel idDocument)
    {
        final int idCountrydocument = CountryHelper.getInstance().getCountryPositionByName(idDocument.getCountryDocumentType());

        // The passport image comes from the view model's back image, which matches the activity
        // showing the back drawable in the passport slot.
        mImagePassport.setImageBitmap(idDocument.getDocumentBack());
        // Needed here because showInputPassport, unlike showInputDocument, does not make the
        // layout visible itself.
        showDocumentLayout();
        showInputPassport();
    }

    protected void showButtonReturnSummary()
    {
        mButtonContinue.setText(getString(R.string.go_to_summary));
    }

    protected void showImageFrontSide(Bitmap bitmapFrontSide)
    {
        mImageFrontSide.setImageBitmap(bitmapFrontSide);
    }

    protected void showImageBackSide(Bitmap bitmapBackSide)
    {
        mImageBackSide.setImageBitmap(bitmapBackSide);
    }

    protected void showImagePassport(Bitmap bitmapPassport)
    {
        mImagePassport.setImageBitmap(bitmapPassport);
    }

    /**
     * Each show and hide pair swaps the camera icon with the tick, so exactly one of the two is
     * visible for a slot.
     */
    protected void showSuccessTickDocumentFront()
    {
        mIconCameraFront.setVisibility(View.GONE);
        mIconSuccessFront.setVisibility(View.VISIBLE);
    }

    protected void hideSuccessTickDocumentFront()
    {
        mIconCameraFront.setVisibility(View.VISIBLE);
        mIconSuccessFront.setVisibility(View.GONE);
    }

    protected void showSuccessTickDocumentBack()
    {
        mIconCameraBack.setVisibility(View.GONE);
        mIconSuccessBack.setVisibility(View.VISIBLE);
    }

    protected void hideSuccessTickDocumentBack()
    {
        mIconCameraBack.setVisibility(View.VISIBLE);
        mIconSuccessBack.setVisibility(View.GONE);
    }

    protected void showSuccessTickPassport()
    {
        mIconCameraPassport.setVisibility(View.GONE);
        mIconSuccessPassport.setVisibility(View.VISIBLE);
    }

    protected void hideSuccessTickPassport()
    {
        mIconCameraPassport.setVisibility(View.VISIBLE);
        mIconSuccessPassport.setVisibility(View.GONE);
    }

    /**
     * Continue's enabled flag is the only gate on proceeding. Both methods touch the view
     * directly, so they need the UI thread.
     */
    protected void activateButtonContinue()
    {
        mButtonContinue.setEnabled(true);
    }

    protected void deactivateButtonContinue()
    {
        mButtonContinue.setEnabled(false);
    }

    /**
     * Visibility is the only state changed. Nothing counts nested show calls, so one hide undoes
     * any number of shows.
     */
    protected void hideSpinnerLoading()
    {
        mSpinnerLayout.setVisibility(View.GONE);
    }

    protected void showLoadingSpinner()
    {
        mSpinnerLayout.setVisibility(View.VISIBLE);
    }

    // **********************************************************************
    // LISTENER INTERFACE
    // **********************************************************************
    public interface Listener
    {
        void onButtonContinueClicked();

        void onButtonHelpClicked();

        void onButtonListClicked();

        void onButtonBackSideClicked();

        void onButtonFrontSideClicked();

        void onButtonWithMrzClicked();

        void onButtonWithoutMrzClicked();
    }

    // **********************************************************************
    // BUTTON INTERFACE
    // **********************************************************************

    @OnClick(R.id.btnContinue)
    public void onButtonContinueClicked() {
        // listener is supplied by BaseFragment. These handlers add no logic and delegate only.
        listener.onButtonContinueClicked();
    }

    @OnClick(R.id.btnMrzDocument)
    public void onButtonWithMrzClicked() {
        listener.onButtonWithMrzClicked();
    }

    @OnClick(R.id.btnNoMrzDocument)
    public void onButtonWithoutMrzClicked() {
        listener.onButtonWithoutMrzClicked();
    }

    @OnClick(R.id.btnBackSide)
    public void onButtonBackSideClicked() {
        listener.onButtonBackSideClicked();
    }

    @OnClick(R.id.btnFrontSide)
    public void onButtonFrontSideClicked() {
        listener.onButtonFrontSideClicked();
    }

    @OnClick(R.id.btnQuestion)
    public void onButtonHelpClicked() {
        listener.onButtonHelpClicked();
    }

    @OnClick(R.id.btnListOfDocuments)
    public void onButtonListClicked() {
        listener.onButtonListClicked();
    }

    public void showBackSide(){
        // Posted through the activity to the UI thread so it can be called off-thread.
        // hideBackSide acts directly and needs the caller to be on the UI thread.
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                labelBackSide.setVisibility(View.VISIBLE);
                mBackSideLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    public void hideBackSide(){
        labelBackSide.setVisibility(View.GONE);
        mBackSideLayout.setVisibility(View.GONE);
    }

    /**
     * Switches to card input. The passport slot is set to transparent so an old passport image
     * does not reappear on a later switch back.
     */
    public void showInputDocument(){
        showDocumentLayout();
        mInputDocument.setVisibility(View.VISIBLE);
        mInputPassport.setVisibility(View.GONE);
        mImagePassport.setImageResource(android.R.color.transparent);
    }

    public void showInputPassport(){
        mInputDocument.setVisibility(View.GONE);
        mInputPassport.setVisibility(View.VISIBLE);
        // Both card slots are cleared to transparent for the same reason when switching to
        // passport input.
        mImageFrontSide.setImageResource(android.R.color.transparent);
        mImageBackSide.setImageResource(android.R.color.transparent);
    }

    /**
     * Hides the whole document area, including both inputs, without changing which input is
     * selected.
     */
    public void hideDocumentLayout(){
        mDocumentLayout.setVisibility(View.GONE);
    }

    public void showDocumentLayout(){
        mDocumentLayout.setVisibility(View.VISIBLE);
    }
}
