/*
 * Robolectric tests of one folder's video list, reached by scanning four videos, opening the
 * folder list and tapping the second folder row. They check that the list keeps only the folder's
 * direct videos, that a tap plays one by its MediaStore id and records its path, and that both the
 * back icon and the system Back start MainActivity again.
 */
package com.veltatia.maxvideoplayer;

import static com.veltatia.maxvideoplayer.MainScreenTest.M;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.content.Intent;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.veltatia.maxvideoplayer.Activity.MainActivity;
import com.veltatia.maxvideoplayer.Activity.video_list_all_data;
import com.veltatia.maxvideoplayer.Utiles.AppPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** A folder row opens the list of that folder's own videos. */
@RunWith(RobolectricTestRunner.class)
public class FolderVideosTest {
    /** Opens Movies (row 1 of DCIM, Movies, Movies/sub) from the folder list. */
    static video_list_all_data openMovies() {
        // Folders sort as DCIM, then the folder of a.mp4 and b.mp4, then its sub folder, so row 1
        // is the middle one; the assertions below expect b.mp4, the fourth path given, to carry
        // the id 4.
        MainActivity main = MainScreenTest.openMain(M + "/a.mp4", M + "/sub/d.mp4", "/storage/emulated/0/DCIM/c.mp4", M + "/b.mp4");
        Intent open = MainScreenTest.tapFolder(main, 1);
        video_list_all_data list = Robolectric.buildActivity(video_list_all_data.class, open).setup().get();
        MainScreenTest.idle();
        return list;
    }

    @Test
    public void listsOnlyTheFoldersOwnVideosAndATapPlaysOneAndKeepsItsPath() {
        video_list_all_data list = openMovies();
        RecyclerView rv = list.findViewById(R.id.recycler_view);
        // Two rows only: sub/d.mp4 sits in a subfolder and is left out.
        assertEquals(2, rv.getAdapter().getItemCount());
        // a.mp4 comes before b.mp4, following the order the paths were given in.
        assertEquals("a.mp4", ((TextView) rv.findViewHolderForAdapterPosition(0).itemView).getText().toString());
        TextView b = (TextView) rv.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("b.mp4", b.getText().toString());
        b.performClick();
        Intent play = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals(ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 4), play.getData());
        assertEquals("video/*", play.getType());
        // Only b.mp4 was tapped, so it is the only path recorded.
        assertEquals(Arrays.asList(M + "/b.mp4"), new AppPref(list).getNewtab());
    }

    @Test
    public void backIconAndBackReturnToTheFolderList() {
        video_list_all_data list = openMovies();
        list.findViewById(R.id.backmate).performClick();
        MainScreenTest.idle();
        assertEquals(MainActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        list.onBackPressed();
        MainScreenTest.idle();
        assertEquals(MainActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }
}
