/*
 * Backs a list of Media rows and lets the user delete rows. getView recycles the row view and tags
 * it with the item's media id. It attaches a delete listener that removes the item at that
 * position from the list given to the constructor and then refreshes the adapter. Because the list
 * reference is shared, the caller's list shrinks as well.
 */
package com.welrozo.android.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.akshardham.R;
import com.welrozo.android.centraldelegate.RTCentralDelegate;
import com.welrozo.android.model.Media;
import com.welrozo.android.util.Log;

import java.util.ArrayList;

public class MediaListAdapter extends BaseAdapter {

    public static String TAG = MediaListAdapter.class.getSimpleName();

    Activity activity;

    ArrayList<Media> arrayList;

    private LayoutInflater inflater;


    public MediaListAdapter(Activity activity, ArrayList<Media> arrayList) {
        this.activity = activity;
        this.arrayList = arrayList;
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return arrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final Media item = arrayList.get(position);
        // The inflater is fetched lazily on the first getView and kept for all later rows.
        if (inflater == null) {
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.teacher_list_item, null);
        }
        ImageView imageView = (ImageView) convertView.findViewById(R.id.image_thumbnail);
        TextView textView = (TextView) convertView.findViewById(R.id.image_caption);
        ImageView imgDelete = (ImageView) convertView.findViewById(R.id.delete_image);
        // The listener is set again on every bind with that bind's position. notifyDataSetChanged
        // after a removal rebinds the rows, so each icon gets its new position.
        imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    new RTCentralDelegate(activity);
                    arrayList.remove(position);
                    notifyDataSetChanged();
                } catch (Exception e) {
                    Log.e(TAG, "", e);
                }

            }
        });
        // The media id replaces any earlier tag, so a recycled row always carries its current
        // item's id.
        convertView.setTag(item.getMediaId());

        return convertView;
    }
}
