/*
 * Hosts the MRZ scan screen: it adds a fresh MRZScanFragment, sizes a card-shaped border overlay,
 * and relays calls between the fragment and the presenter. When detection begins, a fragment event
 * starts the presenter's timeout. The timeout is cancelled before any result, a valid MRZ or a
 * manual photo, is handed on. Presenter requests to show or hide the photo button go back to the
 * fragment, and the fragment's result intent becomes the activity result.
 */
package com.galvador.de.retailer.dev.modules.mrzscan.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.RelativeLayout;

import com.galvador.de.retailer.dev.BaseActivity;
import com.galvador.de.retailer.dev.R;
import com.galvador.de.retailer.dev.modules.mrzscan.presenter.MRZScanPresenterInterface;
import com.renrolia.mobbscan.api.MobbScanAPI;
import com.renrolia.mobbscan.document.IDDocument;

public class MRZScanActivity  extends BaseActivity<MRZScanPresenterInterface> implements MRZScanViewInterface, MRZScanFragment.Listener {

    private MobbScanAPI mobbScanAPI;
    private MRZScanFragment mMRZScanFragment;
    private RelativeLayout mBorders;

    /**
     * Static, set to this activity in onCreate and passed to the scanning API.
     */
    public static Context context;

    /**
     * Reference card size, used only for its aspect ratio of 1011 by 637.
     */
    private static final int ES_ID_CARD_V2_WIDTH = 1011;
    private static final int ES_ID_CARD_V2_HEIGHT = 637;

    @Override
    public void showTakePictureButton() {
        mMRZScanFragment.showTakePictureButton();
    }

    @Override
    public void hideTakePictureButton() {
        mMRZScanFragment.hideTakePictureButton();
    }

    @Override
    public void stopTimingMrz() {
        getPresenter().cancelScaningTimeOut();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        mBorders = findViewById(R.id.rlBorders);
        final String tag = MRZScanFragment.class.getSimpleName();

        // On recreation, the restored fragment is found by tag and removed and the container is
        // cleared, so the fragment added below is the only one attached.
        if (savedInstanceState != null) {
            frameLayout.removeAllViews();
            mMRZScanFragment = (MRZScanFragment) getSupportFragmentManager().findFragmentByTag(tag);
            getSupportFragmentManager().beginTransaction().remove(mMRZScanFragment).commit();

        }
        mMRZScanFragment = new MRZScanFragment();

        getSupportFragmentManager().beginTransaction()
                .add(R.id.frame_content, mMRZScanFragment, tag).commit();

        mobbScanAPI = MobbScanAPI.getInstance();
        mobbScanAPI.setContext(context);
        adjustCameraViewDimen();
    }

    private void adjustCameraViewDimen() {
        // Runs only when the border's layout height or width is zero or negative, so a size set in
        // the layout is kept.
        if (mBorders != null && mBorders.getLayoutParams() != null
                && (mBorders.getLayoutParams().height <= 0
                || mBorders.getLayoutParams().width <= 0)) {
            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int width = size.x;
            // Uses 75% of the screen width and gives the border the card's aspect ratio. For
            // example, a width of 1080 becomes 810, and the height is 810 * 637 / 1011 = 510 with
            // integer division.
            width = width - (width * 25 / 100);

            int borderHeight = (width * ES_ID_CARD_V2_HEIGHT) / ES_ID_CARD_V2_WIDTH;

            mBorders.getLayoutParams().height = borderHeight;
            mBorders.getLayoutParams().width = width;
            mBorders.setBackgroundResource(R.drawable.border_transp);
            mBorders.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onMobbScanStartDetection() {
        getPresenter().startScaningTimeOut();
    }

    @Override
    public void onMRZValidReceived(Bitmap documentImage, IDDocument document, String scanId) {
        getPresenter().cancelScaningTimeOut();
        getPresenter().onValidMRZDetected(documentImage, document, scanId);
    }

    @Override
    public void onProcessScanEvent(Intent resultIntent) {
        setResult(RESULT_OK, resultIntent);
    }

    @Override
    public void onBitmapTaken(Bitmap bitmap) {
        getPresenter().cancelScaningTimeOut();
        // A manual photo has no parsed document, so the document is null and the scan id is a
        // single space.
        getPresenter().onValidMRZDetected(bitmap, null, " ");
    }

}
