/*
 * Hosts the camera fragment in the frame_content container and forwards its own pause and stop
 * callbacks to the fragment, which stops the camera and the hint timer. When the fragment reports
 * a taken picture, the activity hands that picture to the presenter. The fragment uses its class's
 * simple name as its tag, so a fragment restored by the fragment manager is reused rather than a
 * second one being added.
 */
package com.galvador.de.retailer.dev.modules.camera.view;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.galvador.de.retailer.dev.R;
import com.galvador.de.retailer.dev.modules.camera.presenter.CameraPresenterInterface;
import com.renrolia.mca.BaseActivity;

/**
 * Activity hosting the {@link CameraFragment}.
 */
public class CameraActivity extends BaseActivity<CameraPresenterInterface> implements
        CameraViewInterface, CameraFragment.Listener {

    /**
     * Set in onCreate to the restored or the newly added fragment, and later dereferenced by
     * onPause and onStop.
     */
    private com.galvador.de.retailer.dev.modules.camera.view.CameraFragment mCameraFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String initialFragmentName = CameraFragment.class.getSimpleName();
        mCameraFragment = (CameraFragment) getSupportFragmentManager()
                .findFragmentByTag(initialFragmentName);
        // A new fragment is added only when none was restored after a configuration change.
        if (mCameraFragment == null) {
            mCameraFragment = new CameraFragment();
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.frame_content, mCameraFragment, initialFragmentName)
                    .commit();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
        mCameraFragment.onActivityPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        mCameraFragment.onActivityStop();
    }

    // region FragmentListeners

    @Override
    public void onImageTaken(Bitmap bitmap) {
        // Finishing is requested before the presenter is told, so the bitmap reaches the presenter
        // while this screen is already closing.
        finish();
        getPresenter().onTakenPhotoClicked(bitmap);
    }

    // endregion

}
