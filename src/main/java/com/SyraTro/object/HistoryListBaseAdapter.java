/*
 * Adapter that turns a list of RecordObject trips into rows of a history list. getView inflates
 * the history_cell layout once for each new row and caches its five TextViews in a ViewHolder
 * stored as the row's tag. Recycled rows reuse that holder and only get new text. getCount follows
 * the list's size, so the rows always match the current list contents.
 */
package com.SyraTro.object;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.SyraTro.R;

import java.util.ArrayList;

public class HistoryListBaseAdapter extends BaseAdapter{
    /**
     * The caller's list is kept by reference, so later changes to it show on screen after
     * notifyDataSetChanged.
     */
    ArrayList<RecordObject> list;
    private LayoutInflater mInflater;

    public HistoryListBaseAdapter(ArrayList<RecordObject> data,Context context) {
        list=data;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    
    @Override
    public int getCount() {
        // The count is read from the list each time, so an empty list gives no rows.
        return list.size();
    }
 
    @Override
    public Object getItem(int position) {
        return null;
    }
 
    @Override
    public long getItemId(int position) {
        return 0;
    }
 
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
 
        // A ViewHolder keeps references to children views to avoid unnecessary calls
        // to findViewById() on each row.
        if (convertView == null) {
            // The row is inflated with a null root, so the layout parameters of the cell's root
            // element are not resolved against parent.
            convertView = mInflater.inflate(R.layout.history_cell,null);
 
            // Creates a ViewHolder and store references to the children views
            // we want to bind data to.
            holder = new ViewHolder();
            holder.textViewDate = (TextView) convertView.findViewById(R.id.text_date);
            holder.textViewFromTo = (TextView) convertView.findViewById(R.id.text_from_to);

            holder.textViewFareRED = (TextView) convertView.findViewById(R.id.text_fare_Red);
            holder.textViewFareGREEN = (TextView) convertView.findViewById(R.id.text_fareGreen);
            holder.textViewFareBLUE = (TextView) convertView.findViewById(R.id.text_fareBlue);

            // The holder is stored as the tag so that a recycled row can be rebound without
            // calling findViewById again.
            convertView.setTag(holder);
        } else {
            // Get the ViewHolder back to get fast access to the TextViews.
            holder = (ViewHolder) convertView.getTag();
        }
 
        // Bind the data efficiently with the holder.
        holder.textViewDate.setText(list.get(position).getDate());
        // A start of "A" and an end of "B" give " A \n->\n B", which shows as three lines with the
        // arrow in the middle.
        holder.textViewFromTo.setText(" "+list.get(position).getStart() + " \n->\n "+list.get(position).getEnd());

        // Each fare is shown as "$" followed by the value's string form; for example, 2.5 becomes
        // "$2.5".
        holder.textViewFareRED.setText("$"+list.get(position).getRedf());
        holder.textViewFareGREEN.setText("$"+list.get(position).getGreenf());
        holder.textViewFareBLUE.setText("$"+list.get(position).getBluef());


 
        return convertView;
    }
    
    
    /**
     * The class is static, so a holder keeps no reference to the adapter.
     */
    public static class ViewHolder{
        public TextView textViewDate;
        public TextView textViewFromTo;

        public TextView textViewFareRED;
        public TextView textViewFareGREEN;
        public TextView textViewFareBLUE;
    }

}
