/*
 * Adapts parallel arrays of titles and image resource ids to list rows. Each row is inflated fresh
 * and given its title, its icon and a transparent background. getViewTypeCount returns the item
 * count and getItemViewType returns the position, so every row is its own view type.
 * setSelectedIndex stores an index and triggers a redraw.
 */
package com.garderen.myCartoonMaker.model;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garderen.myCartoonMaker.R;

public class CustomAdapterVideos extends ArrayAdapter<String> {

    private final Activity context;
    public String[] itemname;
    /**
     * Must be at least as long as itemname, since getView reads both arrays with the same
     * position.
     */
    public Integer[] imgid;
    public Resources res = null;
    private int selectedIndex;

    public CustomAdapterVideos(Activity context, String[] itemname, Integer[] imgid) {
        super(context, R.layout.activity_lista, itemname);

        this.context = context;
        this.imgid = imgid;
        this.itemname = itemname;
        // -1 means no row is selected.
        this.selectedIndex = -1;
    }


    @Override
    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        // Inflates without a parent and ignores the passed-in view, so each call builds a new row.
        @SuppressLint({"InflateParams", "ViewHolder"}) View rowView=inflater.inflate(R.layout.activity_adapter_lista_videos, null,true);
        TextView txtTitle =  rowView.findViewById(R.id.item);
        ImageView imageView = rowView.findViewById(R.id.icon);
        imageView.setImageResource(imgid[position]);
        txtTitle.setText(itemname[position]);


        rowView.setBackgroundColor(Color.TRANSPARENT);

        return rowView;

    };

    @Override
    public int getViewTypeCount() {
    // One view type per item, which matches getItemViewType returning the position itself.
    return getCount();
}

    public void setSelectedIndex(int ind)
    {
        selectedIndex = ind;
        // notifyDataSetChanged makes the list rebuild its visible rows.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {

        return position;
    }


}
