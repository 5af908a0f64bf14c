/*
 * Binds the retailer's requests to RecyclerView rows. The list is held, not copied, so changes to
 * it show only after the adapter is notified. Each bind fills the texts, hides the mail button and
 * asks the listener whether a mail was already sent, which either shows the button or leaves it
 * hidden. Tapping the mail button hides it at once and asks the listener to send, while the
 * contract button asks the listener to open the web view for the number.
 */
package com.galvador.de.retailer.dev.modules.listverification.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.common.base.Strings;
import com.galvador.de.retailer.dev.R;
import com.galvador.de.retailer.dev.common.model.RequestVerification;
import com.galvador.de.retailer.dev.modules.listverification.datamanager.ListVerificationDataManagerInterface;
import com.galvador.de.retailer.dev.modules.listverification.view.ListVerificationFragment;

import java.util.List;

/**
 * The retailer's requests, one row each with its number, ICCID and status. A row offers the e-mail
 * about the request until one has been sent, and the contract page of its number.
 */
public class ListVerificationAdapter extends RecyclerView.Adapter<ListVerificationAdapter.ViewHolder> {

    private final List<RequestVerification> mRequests;
    private final Context mContext;
    private final ListVerificationFragment.Listener mListener;

    public ListVerificationAdapter(List<RequestVerification> requests, Context context, ListVerificationFragment.Listener listener) {
        mRequests = requests;
        mContext = context;
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_list_verification, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final RequestVerification request = mRequests.get(position);
        holder.mTextMsisdn.setText(request.getMsisdn());
        holder.mTextIccid.setText(request.getIccid());
        // Null and empty reasons both count as none, so no trailing ": " appears.
        if (Strings.isNullOrEmpty(request.getReason())) {
            holder.mTextStatus.setText(request.getCode());
        } else {
            holder.mTextStatus.setText(request.getCode() + ": " + request.getReason());
        }

        // Hidden first because rows are recycled: without this, a reused row would keep the
        // previous request's button until the answer arrives.
        holder.mButtonSendMail.setVisibility(View.GONE);
        // The answer may come at once or later; either way only this holder's button changes.
        mListener.mailSendYet(request.getIccid(), request.getMsisdn(), new ListVerificationDataManagerInterface.OnSendMailYet() {
            @Override
            public void mailSended() {
                holder.mButtonSendMail.setVisibility(View.GONE);
            }

            @Override
            public void mailNotSend() {
                holder.mButtonSendMail.setVisibility(View.VISIBLE);
            }
        });
        // Listeners are set anew on every bind so they capture this position's request, not one
        // bound earlier to the same holder.
        holder.mButtonSendMail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hidden before the request so a second tap cannot send the same mail twice from
                // this row.
                holder.mButtonSendMail.setVisibility(View.GONE);
                mListener.sendMail(request.getIccid(), request.getMsisdn());
            }
        });
        holder.mButtonShowContract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.openWebView(request.getMsisdn());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mRequests.size();
    }

    /**
     * Looks up the row's views once, at creation, so binding does not search the layout again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTextMsisdn;
        TextView mTextIccid;
        TextView mTextStatus;
        Button mButtonSendMail;
        Button mButtonShowContract;

        ViewHolder(View v) {
            super(v);
            mTextMsisdn = v.findViewById(R.id.itemMsisdn);
            mTextIccid = v.findViewById(R.id.itemIccid);
            mTextStatus = v.findViewById(R.id.itemStatus);
            mButtonSendMail = v.findViewById(R.id.itemSendMail);
            mButtonShowContract = v.findViewById(R.id.itemShowContract);
        }
    }
}
