/*
 * Backs the transaction-history list, where each row shows only the transaction's date. The date
 * appears as day/month/four-digit year, then the literal "a las", then a 24-hour time. getView
 * reuses recycled rows through DateHolder and reads each transaction straight from the list by
 * position.
 */
package com.belberix.parqueelagua.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belberix.parqueelagua.R;
import com.belberix.parqueelagua.modelo.Transaction;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * Adapter that lists the dates of transactions.
 */
public class TransactionDateAdapter extends BaseAdapter {
    /**
     * getCount and getView both read this list directly.
     */
    private List<Transaction> transactions;
    private Context context;
    private SimpleDateFormat dateFormat;

    /**
     * Constructor.
     *
     * @param context      Application's context.
     * @param transactions Non-null list with transactions.
     */
    public TransactionDateAdapter(Context context, List<Transaction> transactions) {
        this.context = context;
        this.transactions = transactions;
        // The quoted slashes and "a las" are literal text, and HH gives hours from 00 to 23.
        dateFormat = new SimpleDateFormat("dd'/'MM'/'yyyy 'a las' HH:mm", new Locale("es_ES"));
    }

    @Override
    public int getCount() {
        return transactions.size();
    }

    @Override
    public Object getItem(int position) {
        // No item objects are exposed; getView takes transactions straight from the list instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DateHolder holder = null;
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Only new rows are inflated and tagged with a DateHolder. Recycled rows give back their
        // holder through getTag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.cmp_hist_item, null);
            holder = new DateHolder(this);

            holder.dateView = (TextView) convertView.findViewById(R.id.tv_hist_date);
            convertView.setTag(holder);
        } else {
            holder = (DateHolder) convertView.getTag();
        }

        Transaction trx = transactions.get(position);
        // The date is formatted every time a row is bound, whether the row is new or recycled.
        String dateText = dateFormat.format(trx.getFecha());

        holder.dateView.setText(dateText);
        return convertView;
    }
}
