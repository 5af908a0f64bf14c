/*
 * Shows street strings in a RecyclerView and tracks one highlighted row, which moves when a row is
 * clicked or when D-pad up/down is pressed on the attached RecyclerView. The focused index starts
 * at -1, meaning no row is highlighted. Clicks and key moves both notify the old and new
 * positions, and onBindViewHolder then sets each row's selected state from that index. Clicks also
 * pass the row's text to the listener, and swap replaces the contents in place.
 */
package com.galvador.de.retailer.dev.modules.addresslist.adapters;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvador.de.retailer.dev.R;

import java.util.ArrayList;
import java.util.List;

public class StreetListAdapter extends RecyclerView.Adapter<StreetListAdapter.ViewHolder> {

    private ArrayList<String> mDataList;
    private OnItemStreetListClicked mListener;
    /**
     * Position of the highlighted row; -1 means none, so the first D-pad down moves it to 0.
     */
    private int focusedItem = -1;


    public StreetListAdapter(ArrayList<String> dataList, OnItemStreetListClicked listener) {
        mDataList = dataList;
        mListener = listener;

    }

    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // This replaces any key listener already set on the RecyclerView. Only key-down events for
        // up and down are consumed; everything else returns false so normal handling continues.
        recyclerView.setOnKeyListener(new View.OnKeyListener()
        {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {
                RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();

                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode)
                    {
                        case KeyEvent.KEYCODE_DPAD_DOWN:
                            return tryMoveSelection(lm, 1);
                        case KeyEvent.KEYCODE_DPAD_UP :
                            return tryMoveSelection(lm, -1);
                    }
                }

                return false;
            }
        });
    }

    /**
     * Example: with 3 items and focus at 2, pressing down gives 3, which is out of range, so
     * nothing changes and false lets the key go on. Both the old and new positions are notified so
     * the old row loses its selected state.
     */
    private boolean tryMoveSelection(RecyclerView.LayoutManager lm, int direction)
    {
        int tryFocusItem = focusedItem + direction;

        // If still within valid bounds, move the selection, notify to redraw, and scroll
        if (tryFocusItem >= 0 && tryFocusItem < getItemCount()) {
            notifyItemChanged(focusedItem);
            focusedItem = tryFocusItem;
            notifyItemChanged(focusedItem);
            lm.scrollToPosition(focusedItem);
            return true;
        }

        return false;
    }

    /**
     * Listener for clicks on items in a RecyclerView.
     */
    public interface OnItemStreetListClicked {
        void onItemClicked(String data);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_street, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.mTextStreet.setText(mDataList.get(position));
        // Selection is derived here at bind time, so a row only refreshes after notifyItemChanged
        // is called for its position.
        holder.itemView.setSelected(this.focusedItem == position);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTextStreet;

        ViewHolder(View v) {
            super(v);
            mTextStreet = v.findViewById(R.id.item_street);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener receives the displayed text, not a position.
                    mListener.onItemClicked(mTextStreet.getText().toString());
                    StreetListAdapter.this.notifyItemChanged(StreetListAdapter.this.focusedItem);
                    // getLayoutPosition gives the row's position as currently laid out.
                    StreetListAdapter.this.focusedItem = getLayoutPosition();
                    StreetListAdapter.this.notifyItemChanged(StreetListAdapter.this.focusedItem);
                }
            });
        }
    }

    /**
     * Clears and refills the same list object passed to the constructor, so the caller's list
     * changes too.
     */
    public void swap(List<String> list){
        mDataList.clear();
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

}
