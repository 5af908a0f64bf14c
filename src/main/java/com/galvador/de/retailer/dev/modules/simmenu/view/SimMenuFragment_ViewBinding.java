/*
 * Connects a SimMenuFragment to its inflated layout. The constructor looks up the two buttons,
 * stores the new SIM button in the fragment's field and attaches debouncing click listeners that
 * call the fragment's handlers. unbind undoes all of this, and each instance may be unbound only
 * once.
 */
package com.galvador.de.retailer.dev.modules.simmenu.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvador.de.retailer.dev.R;

public class SimMenuFragment_ViewBinding implements Unbinder {
    private SimMenuFragment target;

    private View btnNewSimView;
    private View btnListView;

    public SimMenuFragment_ViewBinding(final SimMenuFragment target, View source) {
        this.target = target;

        View view;

        // findRequiredView throws if the id is absent from the source view, and this description
        // string names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.btnNewSim, "field 'mBtnNewSim' and method 'onButtonNewSimClicked'");
        target.mBtnNewSim = view;
        btnNewSimView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonNewSimClicked();
            }
        });

        btnListView = Utils.findRequiredView(source, R.id.btnList, "method 'onButtonListClicked'");
        btnListView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonListClicked();
            }
        });
    }

    @Override
    public void unbind() {
        SimMenuFragment simMenuFragment = target;
        // A second unbind fails here because the first one set target to null.
        if (simMenuFragment == null) throw new IllegalStateException("Bindings already cleared.");

        target = null;

        simMenuFragment.mBtnNewSim = null;

        btnNewSimView.setOnClickListener(null);
        btnNewSimView = null;

        btnListView.setOnClickListener(null);
        btnListView = null;
    }
}
