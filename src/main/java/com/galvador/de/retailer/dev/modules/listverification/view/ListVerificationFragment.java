/*
 * Shows the verification requests as a vertical RecyclerView with a loading spinner. The spinner
 * is made visible as soon as the views are initialised and stays visible until
 * inflateListVerification fills the list or the host calls hideProgressView. The host Listener is
 * passed to the adapter so that row actions can reach the activity.
 */
package com.galvador.de.retailer.dev.modules.listverification.view;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.galvador.de.retailer.dev.BaseFragment;
import com.galvador.de.retailer.dev.R;
import com.galvador.de.retailer.dev.common.model.ListVerification;
import com.galvador.de.retailer.dev.modules.listverification.adapter.ListVerificationAdapter;
import com.galvador.de.retailer.dev.modules.listverification.datamanager.ListVerificationDataManagerInterface;

public class ListVerificationFragment extends BaseFragment<ListVerificationFragment.Listener> {


    @BindView(R.id.list_verification_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.spinnerLayout)
    View mProgressView;

    public interface Listener {
        void sendMail(String iccid, String msisdn);

        void mailSendYet(String iccid, String msisdn, ListVerificationDataManagerInterface.OnSendMailYet onMailSended);

        void openWebView(String msisdn);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_list_verification;
    }

    @Override
    protected void initViews(View fragmentView) {
        // The instance is kept across configuration changes, which lets the activity's
        // findFragmentById return the same fragment instead of adding a new one.
        setRetainInstance(true);
        showProgressView();
    }

    protected void showProgressView() {
        mProgressView.setVisibility(View.VISIBLE);
    }

    public void hideProgressView() {
        mProgressView.setVisibility(View.GONE);
    }

    public void inflateListVerification(ListVerification listVerification) {
        // Each call creates a new adapter that replaces the previous one; a null listVerification
        // throws NullPointerException here before anything is shown.
        ListVerificationAdapter adapter = new ListVerificationAdapter(listVerification.getRequestVerificationList(), getContext(), listener);
        recyclerView.setAdapter(adapter);
        // The default LinearLayoutManager orientation gives a vertical, top-to-bottom list.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        hideProgressView();
    }

}
