/*
 * Builds a camera preview inside a container view, lets the user capture a picture with a button,
 * and passes the resulting bitmap to the listener. initViews creates the camera view and registers
 * a MobbScanAPI document detection track on the same container. It also starts a five-second timer
 * that then reveals a tap-to-focus hint, and tapping the hint hides it again. onResume starts the
 * camera, and the activity's pause and stop callbacks stop it and cancel the timer, so initViews
 * must have run before either of those callbacks.
 */
package com.galvador.de.retailer.dev.modules.camera.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvador.de.retailer.dev.R;
import com.galvador.de.retailer.dev.utils.VerticalTextView;
import com.renrolia.android.cameraview.AspectRatio;
import com.renrolia.android.cameraview.CameraView;
import com.renrolia.android.cameraview.CameraViewConfig;
import com.renrolia.android.cameraview.CameraViewImpl;
import com.renrolia.mca.BaseFragment;
import com.renrolia.mobbscan.api.MobbScanAPI;
import com.renrolia.mobbscan.api.detection.detectionTrack.MobbScanDocumentDetectionTrack;

/**
 * A fragment that shows the camera preview and lets the user take a picture of a document.
 * The taken picture is handed to the {@link Listener}.
 */
public class CameraFragment extends BaseFragment<CameraFragment.Listener>  implements View.OnTouchListener, CameraViewImpl.OnPictureTakenListener{

    /** Bind views. */
    @BindView(R.id.cameraViewContainer) FrameLayout mCameraViewContainer;
    @BindView(R.id.spinnerLayout) View mSpinnerLoading;
    @BindView(R.id.btnTakePicture) VerticalTextView mTakePictureButton;
    @BindView(R.id.tapToFocus) LinearLayout tapToFocusLayout;

    private CameraView cameraView;
    /**
     * Created and started in initViews, and cancelled from onActivityPause and onActivityStop so
     * that onFinish does not show the hint once the screen has stopped.
     */
    private CountDownTimer countDownTimer;

    public interface Listener{
        void onImageTaken(Bitmap bitmap);
    }


    public void onActivityPause() {
        cameraView.stop();
        countDownTimer.cancel();
    }

    public void onActivityStop() {
        cameraView.stop();
        countDownTimer.cancel();
    }

    @Override
    protected void initViews(View fragmentView) {
        initializeCameraView();
        MobbScanDocumentDetectionTrack track = new  MobbScanDocumentDetectionTrack();
        track.setCameraViewContainer(mCameraViewContainer);
        MobbScanAPI.getInstance().setDocumentDetectionTrack(track);
        mTakePictureButton.setVisibility(View.VISIBLE);
        tapToFocusLayout.setVisibility(View.GONE);
        // Runs for 5000 ms in total with a tick every 1000 ms. Only onFinish acts, so the hint
        // appears five seconds after the views are set up unless the timer is cancelled first.
        countDownTimer = new CountDownTimer(5 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // no event on tick
            }

            @Override
            public void onFinish() {
                tapToFocusLayout.setVisibility(View.VISIBLE);
            }
        }.start();
    }

    @Override
    public void onPictureTaken(Bitmap bitmap, int rotation) {
        // Hands the captured bitmap to the hosting activity; the rotation is ignored.
        listener.onImageTaken(bitmap);
    }

    // region UIEvents

    @OnClick(R.id.tapToFocus)
    public void onTouchTapToFocus(View view) {
        tapToFocusLayout.setVisibility(View.GONE);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            tapToFocusLayout.setVisibility(View.GONE);
        }
        // Returning true consumes the event whatever its action, but only ACTION_DOWN hides the
        // hint.
        return true;
    }

    // endregion

    @Override
    public void onResume() {
        super.onResume();
        cameraView.start();
    }

    @OnClick(R.id.btnTakePicture)
    public void onButtonTakePhotoClicked(){
        // The spinner is shown before capture starts. The picture comes back through
        // onPictureTaken, which initializeCameraView registers as the listener.
        mSpinnerLoading.setVisibility(View.VISIBLE);
        cameraView.takePicture();
    }

    private void initializeCameraView(){
        // Clearing the container first keeps a repeated call from stacking a second camera view on
        // top of the first.
        mCameraViewContainer.removeAllViews();
        // This sets a static flag in CameraViewConfig, so it affects every camera view created
        // afterwards. It has to run before this fragment's instance is created.
        forceUseCamera1();
        cameraView = createCameraInstance(getContext());
        cameraView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        cameraView.setOnPictureTakenListener(this);
        // flash off, back-facing camera
        cameraView.setFlash(0);
        cameraView.setFacing(0);
        cameraView.setFocusOnTouch(true);
        cameraView.setKeepScreenOn(true);
        mCameraViewContainer.addView(cameraView);

    }

    private void forceUseCamera1(){
        CameraViewConfig.isForceCamera1 = true;
    }

    private CameraView createCameraInstance(Context context) {
        CameraView cameraView = new CameraView(context);
        cameraView.setAspectRatio(AspectRatio.of(16, 9), true);
        cameraView.setZoomEnabled(false);
        return cameraView;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_camera;
    }
}
