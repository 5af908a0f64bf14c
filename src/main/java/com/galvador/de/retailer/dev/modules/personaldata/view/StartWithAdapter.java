/*
 * Backs a dropdown list whose filter keeps only the entries that begin with the typed text,
 * ignoring case and any spaces around each entry. The full list stays in items and the current
 * matches in itemsFiltered. getCount and getItem read the filtered list, and each filter pass
 * rebuilds it from the full list, so earlier filtering never narrows a later search.
 */
package com.galvador.de.retailer.dev.modules.personaldata.view;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import java.util.ArrayList;
import java.util.List;

public class StartWithAdapter extends ArrayAdapter implements Filterable {
    List items;
    List itemsFiltered;
    StringFilter filter;

    /**
     * Both fields start as the same list, so every entry is shown until the first filter pass.
     */
    public StartWithAdapter(Context context, int resource, List objects) {
        super(context, resource, objects);
        items = objects;
        itemsFiltered = objects;
    }

    public int getCount() {
        return itemsFiltered != null ? itemsFiltered.size() : 0;
    }

    public Object getItem(int position) {
        return itemsFiltered != null ? itemsFiltered.get(position) : null;
    }


    public Filter getFilter() {
        return new StringFilter();
    }

    //----------
    // Filtering only the items beginning with the given constraint
    //----------
    private class StringFilter extends Filter {

        /**
         * Every entry is cast to String, so the list given to the constructor must hold only
         * strings. Example: typed "Ber" becomes "ber", and the entry " Berlin " trims and lowers
         * to "berlin", which matches. The typed text itself is not trimmed.
         */
        protected FilterResults performFiltering(CharSequence constraint) {
            String filter = constraint.toString().toLowerCase();
            FilterResults result = new FilterResults();
            List original = items;
            final int count = original.size();
            final ArrayList newItems = new ArrayList(count);
            String item;
            for (int i = 0; i < count; i++) {
                item = (String) original.get(i);
                if (item.toLowerCase().trim().startsWith(filter)) {
                    newItems.add(item);
                }
            }
            result.values = newItems;
            result.count = newItems.size();
            return result;
        }

        protected void publishResults(CharSequence constraint, FilterResults results) {
            itemsFiltered = (ArrayList) results.values;
            notifyDataSetChanged();
        }

    }
    /**
     * Ids are positions in the filtered list, so an entry's id can change after each filter pass.
     */
    public long getItemId(int position) {
        return position;
    }
}
