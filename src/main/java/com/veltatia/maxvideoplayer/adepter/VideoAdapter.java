/*
 * Shows a given list of videos, one row each. The list is kept by reference, not copied, so
 * changes to it need a notify call before rows update. Each bind sets the file name and a fresh
 * click listener. A tap does two things in order: it saves the path in AppPref, then asks any
 * installed app to play the video's MediaStore URI.
 */
package com.veltatia.maxvideoplayer.adepter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.veltatia.maxvideoplayer.R;
import com.veltatia.maxvideoplayer.Utiles.AppPref;
import com.veltatia.maxvideoplayer.modul.video_l;

import java.io.File;
import java.util.ArrayList;

/**
 * One row per video showing its file name. A tap records the path as opened and hands the video
 * to a player.
 */
public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.ViewHolder> {
    /**
     * Needed both as the context for AppPref and to start the player.
     */
    private final Activity activity;
    private final ArrayList<video_l> videoList;

    public VideoAdapter(Activity activity, ArrayList<video_l> videoList) {
        this.activity = activity;
        this.videoList = videoList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed with attachToRoot false, so the row gets the parent's layout params
        // without being added to it; RecyclerView adds it later.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Final so the click listener below captures this row's video rather than looking the
        // position up again.
        final video_l video = videoList.get(position);
        // Shows only the last path segment, so "/x/Movies/b.mp4" displays as "b.mp4".
        holder.tv_video_name.setText(new File(video.getPath()).getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The path is saved before the launch, so it stays recorded even when no player is
                // found.
                new AppPref(activity).addNewtab(video.getPath());
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, video.getId()), "video/*");
                try {
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return videoList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_video_name;

        public ViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder, so binds reuse the view instead of searching again.
            tv_video_name = itemView.findViewById(R.id.tv_video_name);
        }
    }
}
