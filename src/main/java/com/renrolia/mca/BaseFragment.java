package com.renrolia.mca;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base fragment of a module screen: inflates its layout, binds its views (the *_ViewBinding
 * classes) and talks to its host activity through the listener L that the activity implements.
 */
public abstract class BaseFragment<L> extends Fragment {

    protected L listener;

    private Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast is unchecked because L is erased. A host that does not implement L fails only
        // when the listener is first used.
        listener = (L) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(getLayoutResourceId(), container, false);
        // Binding comes before initViews so the bound fields are already set there.
        unbinder = ButterKnife.bind(this, fragmentView);
        initViews(fragmentView);
        return fragmentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The bound view fields must not be used after this.
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no reference to a detached activity.
        listener = null;
    }

    protected abstract int getLayoutResourceId();

    protected abstract void initViews(View fragmentView);
}
