/*
 * Adapts three parallel lists to drawer rows, each with a title, an icon resource and an optional
 * count label. The title list sets the number of rows. Icons need an entry for every title, while
 * counts may be shorter, in which case the later rows show no count.
 */
package com.obdevia.quickphone.settings.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdevia.quickphone.settings.R;

import java.util.ArrayList;

public class DrawerListAdapter extends BaseAdapter {
    Activity activity;
    ArrayList<String> navigation_items;
    ArrayList<Integer> drawer_icons;
    ArrayList<String> navigation_count;

    public DrawerListAdapter(Activity activity, ArrayList<String> navigation_items, ArrayList<Integer> drawer_icons, ArrayList<String> navigation_count) {
        this.activity = activity;
        this.navigation_items = navigation_items;
        this.drawer_icons = drawer_icons;
        this.navigation_count = navigation_count;
    }

    @Override
    public int getCount() {
        return navigation_items.size();
    }

    @Override
    public Object getItem(int position) {
        return navigation_items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled: a view is inflated only when none is passed in, and every field below
        // is set again on each call.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.drawer_list_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.txt_title)).setText(navigation_items.get(position));
        ((ImageView) convertView.findViewById(R.id.img_icon)).setImageResource(drawer_icons.get(position));
        TextView txtcount = convertView.findViewById(R.id.txt_count);
        // With 8 titles and 2 counts, rows 0 and 1 show their count and rows 2 to 7 hide the
        // label. GONE is set explicitly because a recycled row may still carry a visible count
        // from another position.
        if (position < navigation_count.size()) {
            txtcount.setText(navigation_count.get(position));
            txtcount.setVisibility(View.VISIBLE);
        } else {
            txtcount.setVisibility(View.GONE);
        }
        return convertView;
    }
}
