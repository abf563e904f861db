/*
 * Supplies the rows of a drawer list, where each row pairs a title with a Lottie animation read
 * from an asset JSON. titles and imageId are parallel arrays read at the same position, and the
 * row count comes from titles alone.
 */
package com.veltatia.maxvideoplayer.adepter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.veltatia.maxvideoplayer.R;
import com.veltatia.maxvideoplayer.Utiles.CommonUtilities;

import java.util.ArrayList;

public class DrawerItemCustomAdapter extends BaseAdapter {
    private LayoutInflater inflater = null;
    ArrayList<String> titles;
    Activity activity;
    /**
     * Asset names of the animations, indexed like titles; it must hold at least titles.size()
     * entries or getView throws for the extra rows.
     */
    String[] imageId;

    public DrawerItemCustomAdapter(Activity mainActivity, ArrayList<String> titles, String[] imageId) {
        this.titles = titles;
        this.activity = mainActivity;
        this.imageId = imageId;
        // The inflater is fetched once from the activity and reused for every row.
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return this.titles.size();
    }

    @Override
    public Object getItem(int position) {
        // The position itself serves as the item, so callers get an Integer rather than a title.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView;
        Holder holder = new Holder();
        // Every call inflates a new row with no parent and builds a new Holder; convertView is not
        // consulted.
        rowView = inflater.inflate(R.layout.list_view_item_row, null);
        holder.tv_title = rowView.findViewById(R.id.tv_title);
        holder.img_ic_menu = rowView.findViewById(R.id.img_ic_menu);
        holder.tv_title.setText(titles.get(position));
        // The asset name is passed both as the file to read and as the second argument naming the
        // animation.
        holder.img_ic_menu.setAnimationFromJson(CommonUtilities.readJSONFromAsset(activity, imageId[position]), imageId[position]);
        holder.img_ic_menu.playAnimation();

        // Rows 2 and 4 get 5dp padding on all sides around the animation, and row 2 also plays at
        // half speed.
        if (position == 2 || position == 4) {
            holder.img_ic_menu.setPadding((int) activity.getResources().getDimension(R.dimen._5dp),
                    (int) activity.getResources().getDimension(R.dimen._5dp),
                    (int) activity.getResources().getDimension(R.dimen._5dp),
                    (int) activity.getResources().getDimension(R.dimen._5dp));
        }
        if (position == 2) {
            holder.img_ic_menu.setSpeed(0.5f);
        }
        return rowView;
    }

    public class Holder {
        TextView tv_title;
        LottieAnimationView img_ic_menu;
    }
}
