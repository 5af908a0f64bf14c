/*
 * Drives the camera scan of a document's MRZ and reports the outcome to its host through Listener.
 * In initViews, the scanning API is set to offline landscape mode and gets a detection track over
 * the camera container. Listeners are then attached and a scan of the back side is started. When
 * the scan starts, detection runs and the host is told, so it can begin its timeout. Detection
 * keeps the latest image, and a successful scan reports that image with the parsed document. Two
 * flags, set by the host's timeout and by a five-second tap countdown, mute detection feedback,
 * and a photo button offers a manual fallback.
 */
package com.galvador.de.retailer.dev.modules.mrzscan.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.CountDownTimer;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.galvador.de.retailer.dev.R;
import com.galvador.de.retailer.dev.utils.VerticalTextView;
import com.renrolia.android.cameraview.CameraView;
import com.renrolia.android.cameraview.CameraViewImpl;
import com.renrolia.mca.BaseFragment;
import com.renrolia.mobbscan.api.MobbScanAPI;
import com.renrolia.mobbscan.api.MobbScanAPIError;
import com.renrolia.mobbscan.api.MobbScanDocumentSide;
import com.renrolia.mobbscan.api.MobbScanDocumentType;
import com.renrolia.mobbscan.api.MobbScanOperationMode;
import com.renrolia.mobbscan.api.ScanOperation;
import com.renrolia.mobbscan.api.ScanOperationMRZ;
import com.renrolia.mobbscan.api.detection.detectionTrack.MobbScanDocumentDetectionTrack;
import com.renrolia.mobbscan.api.listener.IDDocumentDetectionFeedbackListener;
import com.renrolia.mobbscan.api.listener.IDDocumentDetectionListener;
import com.renrolia.mobbscan.api.listener.IDDocumentScanListener;
import com.renrolia.mobbscan.api.listener.ScanStartListener;
import com.renrolia.mobbscan.api.result.MobbScanDetectionFeedbackResult;
import com.renrolia.mobbscan.api.result.MobbScanDetectionResult;
import com.renrolia.mobbscan.api.result.MobbScanDetectionResultData;
import com.renrolia.mobbscan.api.result.MobbScanScanResult;
import com.renrolia.mobbscan.api.result.MobbScanScanResultData;
import com.renrolia.mobbscan.api.result.MobbScanStartScanResult;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.ux.FocusView;
import com.renrolia.mobbscan.ux.OnMarginsUpdates;

import java.util.ArrayList;
import java.util.List;

public class MRZScanFragment extends BaseFragment<MRZScanFragment.Listener> {

    private static final String LOG_TAG = MRZScanActivity.class.getName();

    @BindView(R.id.btnTakePicture) VerticalTextView mButtonTakePicture;
    @BindView(R.id.cameraViewContainer) ViewGroup cameraViewContainer;
    @BindView(R.id.spinnerLayoutMRZ) View mSpinnerLoading;
    @BindView(R.id.tvFeedbackMessageLayout) RelativeLayout feedbackMessageLayout;
    @BindView(R.id.tvFeedbackMessage) TextView tvFeedbackMessage;
    @BindView(R.id.messageLayout) LinearLayout messageLayout;
    @BindView(R.id.tapToFocusImage) ImageView tapToFocusImage;
    @BindView(R.id.focusView) FocusView focusView;

    /**
     * Latest image from the detection listener; onIDDocumentScanned reports whatever it holds at
     * that moment, which is null if no detection result has arrived.
     */
    private Bitmap detectedImage;
    private MobbScanDocumentSide documentSide;
    private MobbScanDocumentDetectionTrack detectionTrack;
    private MobbScanAPI mobbScanAPI;
    /**
     * Scan id from onScanStarted, passed on with a valid MRZ result.
     */
    private String mrzScanId;
    /**
     * Set when the host's timeout calls showTakePictureButton and never cleared here. While it is
     * true, detection feedback is ignored and tapping the hint keeps the too-long message.
     */
    private boolean timeOutTriggered = false;
    /**
     * True while the tap-to-focus hint is shown after the five-second countdown. It is cleared by
     * touching the focus view or the hint, and it also mutes detection feedback.
     */
    private boolean timeOutTap = false;
    private CountDownTimer countDownTimerTap;

    /**
     * Implemented by the hosting activity; the fragment calls it from scan callbacks, lifecycle
     * methods and the photo button.
     */
    public interface Listener {
        void onBitmapTaken(Bitmap documentImage);
        void onMRZValidReceived(Bitmap documentImage, IDDocument document, String scanId);
        void onMobbScanStartDetection();
        void stopTimingMrz();
        void onProcessScanEvent(Intent resultIntent);
    }

    /**
     * Called when the host's scanning timeout expires. It hides the focus frame, shows the photo
     * button and restarts the tap countdown, so the hint can appear again five seconds later.
     */
    public void showTakePictureButton(){
        tvFeedbackMessage.setText(getText(R.string.mrz_detection_too_long));
        timeOutTriggered = true;
        mButtonTakePicture.setVisibility(View.VISIBLE);
        focusView.setVisibility(View.GONE);
        tapToFocusImage.setVisibility(View.GONE);
        initializeCountDown();
    }

    public void hideTakePictureButton(){
        mButtonTakePicture.setVisibility(View.GONE);
    }

    /**
     * Order matters: configureMobbScan creates detectionTrack, which the margins listener in
     * configureViews uses, and configureViews starts the scan. setRetainInstance keeps this
     * fragment across configuration changes, and the activity removes any restored copy by tag.
     */
    @Override
    protected void initViews(View fragmentView) {
        this.setRetainInstance(true);
        configureMobbScan();
        configureViews();
        readExtras();
    }

    private void configureViews() {
        // Returning false leaves the touch unconsumed, so FocusView still handles it; the touch
        // only resets the hint state and the message.
        focusView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                tvFeedbackMessage.setText(getString(R.string.mrz_document));
                tapToFocusImage.setVisibility(View.GONE);
                timeOutTap=false;
                return false;
            }
        });
        // Keeps the detection track's MRZ clear zone in step with the focus frame's margins;
        // updates that arrive while the track is null are dropped.
        focusView.setMarginsListener(new OnMarginsUpdates() {
            @Override
            public void onUpdate(float marginLeft, float marginTop, float marginRight, float marginBottom) {
                if(detectionTrack!=null)
                    detectionTrack.setMRZClearZone(marginLeft, marginTop, marginRight, marginBottom);
            }
        });
        startMobbScan();
    }

    @OnClick(R.id.tapToFocusImage)
    public void onTouchTapToFocus(View v){
        tapToFocusImage.setVisibility(View.GONE);
        timeOutTap=false;
        // After the host timeout, the message stays on the too-long text instead of going back to
        // the placement prompt.
        int message = timeOutTriggered ? R.string.mrz_detection_too_long : R.string.mrz_place;
        tvFeedbackMessage.setText(getString(message));
    }

    private void configureMobbScan(){
        mobbScanAPI = MobbScanAPI.getInstance();
        // The landscape mode's value is also passed to rotateUI as the focus frame's rotation.
        mobbScanAPI.setApiMode(MobbScanAPI.MobbScanAPIMode.OFFLINE);
        mobbScanAPI.setFixedMode(MobbScanAPI.FixedMode.LANDSCAPE);
        rotateUI(MobbScanAPI.FixedMode.LANDSCAPE.value);
        configureDetector();
    }

    private void startMobbScan(){
        // Scans only the back side of an MRZ document. When the scan starts, detection begins, the
        // scan id is stored and the host is notified, which starts the presenter's timeout.
        mobbScanAPI.startScan(MobbScanDocumentType.IDDocumentMRZ,
                MobbScanOperationMode.SCAN_ONLY_BACK, new ScanStartListener() {
                    @Override
                    public void onScanStarted(MobbScanStartScanResult startScanResult,
                                              String scanId, MobbScanAPIError error) {
                        startDetection();
                        mrzScanId = scanId;
                        listener.onMobbScanStartDetection();
                    }
                });
        // The five-second tap countdown starts at once, not when the scan-started callback
        // arrives.
        initializeCountDown();
    }

    private void initializeCountDown() {
        // Five seconds with no per-tick work. Each call replaces countDownTimerTap, so onPause and
        // onDestroy cancel only the latest timer.
        countDownTimerTap = new CountDownTimer(5000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // Once the hint shows, detection feedback stays muted until the user touches the
                // focus view or the hint.
                timeOutTap=true;
                tapToFocusImage.setVisibility(View.VISIBLE);
                tvFeedbackMessage.setText(getString(R.string.tap_to_focus));
            }
        }.start();
    }

    private void readExtras() {
        // Fixed to BACK to match SCAN_ONLY_BACK, and sent with the result intent.
        documentSide = MobbScanDocumentSide.BACK;
    }

    private void configureDetector() {
        // The track is built on the camera container and registered with the API, together with
        // the feedback listener that drives the on-screen hints.
        detectionTrack = new MobbScanDocumentDetectionTrack(cameraViewContainer);
        mobbScanAPI.setDocumentDetectionTrack(detectionTrack);
        mobbScanAPI.setIdDocumentDetectionFeedbackListener(getIdDocumentDetectionFeedbackListener());
    }

    private void startDetection() {
        // Default MRZ mode, with onlyMandatoryDataValidation as the only validation entry.
        ScanOperationMRZ.SCAN_MRZ_MODE scanMode = ScanOperationMRZ.SCAN_MRZ_MODE.DEFAULT;

        List<String> listValidation=new ArrayList<>();
        listValidation.add("onlyMandatoryDataValidation");

        ScanOperation scanOperation = new ScanOperationMRZ.Builder()
                .scanMrzMode(scanMode)
                .listValidation(listValidation)
                .build();

        // The detection listener records images, and this scan listener receives the parsed
        // result. An error or missing data returns silently, so nothing reaches the host and the
        // presenter's timeout keeps running.
        MobbScanAPI.getInstance().scan(scanOperation,getScanListener() , new IDDocumentScanListener() {
            @Override
            public void onIDDocumentScanned(MobbScanScanResult mobbScanScanResult, final MobbScanScanResultData mobbScanScanResultData, MobbScanAPIError error) {
                if (error != null || mobbScanScanResultData == null) {
                    return;
                }
                Intent resultIntent = new Intent();
                resultIntent.putExtra("DocumentDetectionActivity_OUTPUT_DOCUMENT_SIDE", documentSide);
                // The intent is sent before onMRZValidReceived, so it is already the activity
                // result when the presenter hands the data on.
                listener.onProcessScanEvent(resultIntent);
                listener.onMRZValidReceived(detectedImage, mobbScanScanResultData.getIdDocument(), mrzScanId);
            }
        });
    }

    private IDDocumentDetectionFeedbackListener getIdDocumentDetectionFeedbackListener() {
        return new IDDocumentDetectionFeedbackListener() {
            @Override
            public void onIDDocumentDetection(MobbScanDetectionFeedbackResult mobbScanDetectionFeedbackResult) {
                // Feedback is ignored after the host timeout or while the tap hint shows, so the
                // messages those states set are not overwritten; orientation changes are still
                // applied.
                if(!timeOutTriggered && !timeOutTap)
                    processDetectionEvent(mobbScanDetectionFeedbackResult);
            }

            @Override
            public void onNewOrientationDetected(int newOrientation) {
                rotateUI(newOrientation);
            }
        };
    }

    /**
     * Always lays out the messages as landscape, whatever orientation is given; only the focus
     * frame is rotated, by orientation degrees.
     */
    private void rotateUI(int orientation){
        addRuleCenterLayoutParams(feedbackMessageLayout, messageLayout, true);
        focusView.setRotation(orientation);
        focusView.invalidate();
    }

    private IDDocumentDetectionListener getScanListener() {
        return new IDDocumentDetectionListener() {
            @Override
            public void onIDDocumentDetected(MobbScanDetectionResult mobbScanDetectionResult, MobbScanDetectionResultData mobbScanDetectionResultData, MobbScanAPIError mobbScanAPIError) {
                if (mobbScanAPIError != null || mobbScanDetectionResultData == null) {
                    return;
                }
                // Overwritten on each detection, so a scan result carries the most recent detected
                // image.
                detectedImage = mobbScanDetectionResultData.getImage();
            }
        };
    }

    /**
     * viewMessages is centred both ways in its parent. viewMessagesLayout is then centred
     * vertically with a 220-pixel margin, on the left in landscape or on the right otherwise.
     */
    private void addRuleCenterLayoutParams(View viewMessagesLayout, View viewMessages, boolean isLandscape){
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        viewMessages.setLayoutParams(layoutParams);
        setMessagesLayoutParams(viewMessagesLayout, isLandscape);
    }

    private void setMessagesLayoutParams(View viewMessagesLayout, boolean isLandscape) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        if(isLandscape){
            layoutParams.setMargins(220,0,0,0);
        }else{
            layoutParams.setMargins(0,0,220,0);
        }
        viewMessagesLayout.setLayoutParams(layoutParams);
    }

    private void processDetectionEvent(final MobbScanDetectionFeedbackResult mobbScanDetectionFeedbackResult) {
        // DOCUMENT_DETECTED_HOLD_ON pauses the detection track, and SEARCHING_DOCUMENT hides the
        // focus frame. Any other feedback shows the frame and resets the prompt to white placement
        // text.
        switch (mobbScanDetectionFeedbackResult) {
            case DOCUMENT_DETECTED_HOLD_ON:
                detectionTrack.onPause();
                break;
            case SEARCHING_DOCUMENT:
                focusView.setVisibility(View.INVISIBLE);
                break;
            default:
                focusView.setVisibility(View.VISIBLE);
                tvFeedbackMessage.setTextColor(Color.WHITE);
                tvFeedbackMessage.setText(R.string.mrz_place);
                break;
        }
    }

    @Override
    public void onPause() {
        // Pausing stops the track, the host's scanning timeout and the tap countdown. onResume
        // resumes only the track, so neither timer starts again.
        super.onPause();
        if (detectionTrack != null) {
            detectionTrack.onPause();
        }
        listener.stopTimingMrz();

        if(countDownTimerTap != null){
            countDownTimerTap.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (detectionTrack != null) {
            detectionTrack.onResume();
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling the host's timeout here stops its expiry from calling showTakePictureButton
        // on this destroyed fragment.
        listener.stopTimingMrz();
        if (detectionTrack != null) {
            detectionTrack.onDestroy();
        }
        if(countDownTimerTap != null){
            countDownTimerTap.cancel();
        }
        super.onDestroy();
    }

    @OnClick(R.id.btnTakePicture)
    @Optional
    public void onButtonTakePhotoClicked() {

        // The spinner shows while the picture is being taken.
        mSpinnerLoading.setVisibility(View.VISIBLE);

        // The cast requires the container's first child to be a CameraView.
        final CameraView cameraView = (CameraView) cameraViewContainer.getChildAt(0);

        cameraView.setOnPictureTakenListener(new CameraViewImpl.OnPictureTakenListener() {
            @Override
            public void onPictureTaken(Bitmap bitmap, int orientation) {
                final Matrix matrix = new Matrix();
                // The capture is rotated 90 degrees with filtering, so a 1920x1080 bitmap becomes
                // 1080x1920; the orientation argument is not used.
                matrix.postRotate(90);
                Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0,
                        bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                listener.onBitmapTaken(rotatedBitmap);
            }
        });

        // Opens the camera if it is closed before the picture is requested.
        if (!cameraView.isCameraOpened()) {
            cameraView.start();
        }

        cameraView.takePicture();
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.mrz_document_detection;
    }
}
