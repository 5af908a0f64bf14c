package com.renrolia.mca;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.renrolia.mca.interfaces.PresenterInterface;
import com.renrolia.mca.interfaces.ViewInterface;

import java.util.Map;

/**
 * Base screen of a module. A router starts it with the module's wireframe class ("wireframe_class")
 * and input map ("inputMap") on the intent; on creation it finds that wireframe through AppRouter,
 * lets the router hand it the presenter, and tells the presenter that the view is created. It shows
 * the layout activity_base, whose frame_content holds the module's fragment.
 */
public class BaseActivity<P extends PresenterInterface> extends AppCompatActivity implements ViewInterface<P> {

    protected P presenter;

    private BaseWireframe wireframe;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);

        // When the intent names no wireframe the router finds, no wireframe is kept: back then
        // uses the default behaviour and the presenter is not set from here.
        wireframe = AppRouter.getInstance().getWireframe((Class) getIntent().getSerializableExtra("wireframe_class"));
        if (wireframe != null) {
            wireframe.setActivity(this);
            wireframe.configureCurrentActivity(this);
        }
    }

    /**
     * Runs after onStart, once the fragments added in onCreate have their views.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (presenter != null) {
            // The input map is handed over before viewIsCreated, so the presenter can read it
            // there. A missing extra passes null.
            presenter.setInputMap((Map<String, Object>) getIntent().getSerializableExtra("inputMap"));
            presenter.viewIsCreated();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (presenter != null) {
            // This runs on every resume, including a return from another screen, not only the
            // first time.
            presenter.viewIsPresented();
        }
    }

    /**
     * Back goes through the router, which finishes this screen and ends the router after its last
     * module.
     */
    @Override
    public void onBackPressed() {
        if (wireframe != null) {
            wireframe.backPressed();
        } else {
            // Without a router, the default back behaviour finishes the screen.
            super.onBackPressed();
        }
    }

    @Override
    public void setPresenter(P presenter) {
        this.presenter = presenter;
    }

    @Override
    public P getPresenter() {
        return presenter;
    }

    /**
     * There is no progress indicator by default; subclasses override these to show one.
     */
    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void destroy() {
        finish();
    }
}
