/*
 * A RecyclerView adapter that fills list_appstore1 rows with each Item's name and image. The image
 * is loaded through the app-wide ImageLoader from mApp. The caller's click listener is attached to
 * the image, and the row position is stored in the image's tag. The list is held by reference, so
 * changes the owner makes to it show on the next bind.
 */
package com.veltatia.maxvideoplayer.BackActivity;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.veltatia.maxvideoplayer.R;
import com.veltatia.maxvideoplayer.mApp;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

public  class StartScreenListAdapter extends  RecyclerView.Adapter<StartScreenListAdapter.ViewHolder> {

    Context context;

    List<Item> MainImageUploadInfoList;
    private ImageLoader mImageLoader;

    View.OnClickListener onClickListener;
public StartScreenListAdapter(Context context, List<Item> MainImageUploadInfoList,View.OnClickListener onClickListener) {

        super();

        this.MainImageUploadInfoList = MainImageUploadInfoList;
        this.context = context;
        this.onClickListener = onClickListener;
        }

@Override
public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_appstore1, parent, false);

        ViewHolder viewHolder = new ViewHolder(v);

        return viewHolder;
        }

@Override
public void onBindViewHolder(ViewHolder Viewholder, int position) {

        // position must be below the list's size, as returned by getItemCount.
        Item MainImageUploadInfo =  MainImageUploadInfoList.get(position);

         Viewholder.imageNameTextView.setText(MainImageUploadInfo.getName());

        // Loads asynchronously. ic_loading shows while loading, on failure, or when the URI is
        // empty.
        mApp.getInstance().getImageLoader().displayImage(MainImageUploadInfo.getImage(), Viewholder.imageView ,getDisplayImageOptions());

        // The position is read back by the click listener
        Viewholder.imageView.setTag(position);
        Viewholder.imageView.setOnClickListener(onClickListener);


        }

@Override
public int getItemCount() {

        return MainImageUploadInfoList.size();
        }

    /**
     * A new options object is built on every bind. resetViewBeforeLoading clears a recycled row's
     * old image. Images are cached in memory and on disk and rotated per EXIF. Corners are rounded
     * with radius 20. RGB_565 stores 2 bytes per pixel instead of ARGB_8888's 4.
     */
    public DisplayImageOptions getDisplayImageOptions() {
        return new DisplayImageOptions.Builder()
                .cacheOnDisk(true)
                .resetViewBeforeLoading(true)
                .showImageForEmptyUri(R.drawable.ic_loading)
                .showImageOnFail(R.drawable.ic_loading)
                .showImageOnLoading(R.drawable.ic_loading)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .displayer(new RoundedBitmapDisplayer(20))
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }


/**
 * Looks up the image and name views once per row, so binding does not search the view tree again.
 */
class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;

public ExitTextview imageNameTextView;

public ViewHolder(View itemView) {

        super(itemView);

    imageView = itemView.findViewById(R.id.imglogo) ;
        imageNameTextView = itemView.findViewById(R.id.txtname);
   // A selected TextView is what allows a marquee ellipsize to scroll. Whether this one scrolls
   // depends on the row layout.
   imageNameTextView.setSelected(true);


}
}}
