package com.belberix.parqueelagua.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belberix.parqueelagua.R;

import java.util.List;

/**
 * A simple adapter class which accepts a list of strings and displays them in
 * list_item.xml layout.
 */
public class StringListAdapter extends BaseAdapter {
    /**
     * Both fields must be non-null, because every method uses them without checks.
     */
    Context context;
    List<String> items;

    /**
     * Constructor. Must be passed a non-null context and a non-null list of strings.
     *
     * @param context A Context object.
     * @param items   A List object.
     */
    public StringListAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // indexOf returns the first match, so duplicate strings share an id. For example, in
        // ["a","b","a"], position 2 gets id 0.
        return items.indexOf(getItem(position));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemHolder holder = null;

        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflates a row only when there is no recycled view, and caches the TextView in a holder.
        // Recycled rows then reuse it without another findViewById.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_item, null);
            holder = new ItemHolder(this);

            holder.label = (TextView) convertView.findViewById(R.id.list_item);
            convertView.setTag(holder);
        } else {
            // Recycled views always carry an ItemHolder, because only this adapter's branch above
            // sets the tag.
            holder = (ItemHolder) convertView.getTag();
        }

        String curItem = (String) getItem(position);

        holder.label.setText(curItem);
        return convertView;
    }
}
