/*
 * Exercises the launcher's file views under Robolectric: This PC tiles and quick links, folder
 * listing through FileListFragment, multi-select delete into the recycle bin, and the
 * FileListSorter and FileListEntry rules. Each test reaches a full launcher through
 * TestSupport.launcher and opens a view by clicking a desktop tile. It then reads the fragment
 * adapter's files list to see what is shown. The recycle bin is a fixed path shared with
 * LauncherTest, so it is emptied both before and after every test.
 */
package com.velnodex.launcher.computerlauncher.activity;

import static com.velnodex.launcher.computerlauncher.activity.LauncherTest.BIN;
import static com.velnodex.launcher.computerlauncher.activity.LauncherTest.desktopTile;
import static com.velnodex.launcher.computerlauncher.activity.LauncherTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.velnodex.launcher.computerlauncher.R;
import com.velnodex.launcher.computerlauncher.TestSupport;
import com.velnodex.launcher.computerlauncher.model.FileListEntry;
import com.velnodex.launcher.computerlauncher.util.FileListSorter;
import com.velnodex.launcher.computerlauncher.util.Util;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/** This PC, folder listing, selection and delete, quick links; the sort rules. */
@RunWith(RobolectricTestRunner.class)
public class FileExplorerTest {
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        TestSupport.setUp();
        TestSupport.config();
        LauncherTest.clearBin();
        main = TestSupport.launcher();
    }

    @After
    public void tearDown() {
        LauncherTest.clearBin();
    }

    private FileListFragment open(String tile) {
        desktopTile(main, tile).performClick();
        // A short idle lets the click's posted work run, so main.fileListFragment is in place when
        // it is read.
        idle(10);
        return main.fileListFragment;
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        // Names come in adapter order, which is the order the listing shows.
        for (FileListEntry entry : main.fileListFragment.adapter.files) names.add(entry.getName());
        return names;
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private static File file(File dir, String name, int size) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes size zero bytes, so the entry's getSize equals size exactly.
            out.write(new byte[size]);
        }
        return file;
    }

    @Test
    public void thisPcTilesListTheirFolders() throws Exception {
        file(Util.getDcimFolder(), "clip.mp4", 3);
        open("This PC");
        GridView tiles = main.findViewById(R.id.folder_grid);
        // This PC shows four folder tiles, and position 1 is "Videos".
        assertEquals(4, tiles.getAdapter().getCount());
        assertEquals("This PC", text(R.id.title_text));
        View videos = tiles.getAdapter().getView(1, null, tiles);
        assertEquals("Videos", ((TextView) videos.findViewById(R.id.textView1)).getText().toString());
        // The Videos tile lists the DCIM folder: the title is its name and the path text is its
        // full path.
        videos.performClick();
        assertEquals(Arrays.asList("clip.mp4"), names());
        assertEquals("DCIM", text(R.id.title_text));
        assertEquals(Util.getDcimFolder().toString(), text(R.id.path_text));
        assertEquals(View.VISIBLE, main.findViewById(R.id.content_layout).getVisibility());
        // Opening a folder swaps the tile grid for the listing.
        assertEquals(View.GONE, main.findViewById(R.id.folder_grid_layout).getVisibility());
    }

    @Test
    public void userListsStorageRootSortedAndOpensEntries() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        file(root, "b.txt", 5);
        new File(root, "c").mkdirs();
        file(new File(root, "A"), "inner.png", 1);
        FileListFragment fragment = open("User");
        List<String> names = names();
        // The storage root may hold other entries, so retainAll keeps only these three while
        // keeping their order: the folders A and c come before the file b.txt.
        List<String> ours = new ArrayList<>(names);
        ours.retainAll(Arrays.asList("A", "c", "b.txt"));
        assertEquals(Arrays.asList("A", "c", "b.txt"), ours);
        FileListEntry txt = fragment.adapter.files.get(names.indexOf("b.txt"));
        // Five bytes were written, and a modification time is set.
        assertEquals(5, txt.getSize());
        assertNotEquals(null, txt.getLastModified());

        ListView list = main.findViewById(R.id.file_list);
        // Clicking a file starts ACTION_VIEW on its file URI, with the type text/plain taken from
        // the .txt name.
        list.performItemClick(null, names.indexOf("b.txt"), 0);
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.fromFile(new File(root, "b.txt")), view.getData());
        assertEquals("text/plain", view.getType());

        // Clicking a folder lists that folder and retitles the view.
        list.performItemClick(null, names.indexOf("A"), 0);
        assertEquals(Arrays.asList("inner.png"), names());
        assertEquals("A", text(R.id.title_text));
        // An empty folder and a path that does not exist both give an empty list.
        fragment.listContents(new File(root, "c"));
        assertTrue(names().isEmpty());
        fragment.listContents(new File(root, "missing"));
        assertTrue(names().isEmpty());
    }

    @Test
    public void selectionDeletesIntoTheRecycleBin() throws Exception {
        File dir = Util.getDownloadsFolder();
        file(dir, "one.txt", 1);
        file(dir, "two.txt", 1);
        file(dir, "three.txt", 1);
        FileListFragment fragment = open("This PC");
        fragment.listContents(dir);
        ListView list = main.findViewById(R.id.file_list);
        // A long click on one.txt turns selection on and swaps toolbar_layout_b for
        // toolbar_layout; after that, plain clicks toggle selection.
        list.getOnItemLongClickListener().onItemLongClick(list, null, names().indexOf("one.txt"), 0);
        assertTrue(fragment.adapter.isSelectable);
        assertEquals(View.VISIBLE, main.findViewById(R.id.toolbar_layout).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.toolbar_layout_b).getVisibility());
        list.performItemClick(null, names().indexOf("two.txt"), 0);
        list.performItemClick(null, names().indexOf("three.txt"), 0);
        // three.txt is clicked twice, which selects and then deselects it, so only one.txt and
        // two.txt are deleted.
        list.performItemClick(null, names().indexOf("three.txt"), 0);

        main.findViewById(R.id.delete).performClick();
        // Delete moves the selected files into BIN, ends selection mode and brings back the other
        // toolbar.
        assertEquals(Arrays.asList("three.txt"), names());
        assertTrue(new File(BIN, "one.txt").exists());
        assertTrue(new File(BIN, "two.txt").exists());
        assertFalse(fragment.adapter.isSelectable);
        assertEquals(View.VISIBLE, main.findViewById(R.id.toolbar_layout_b).getVisibility());

        open("Recycle Bin");
        // The bin lists the moved files by name.
        assertEquals(Arrays.asList("one.txt", "two.txt"), names());
    }

    @Test
    public void quickLinksListTheirFolder() throws Exception {
        file(Util.getPicturesFolder(), "cat.png", 2);
        open("This PC");
        ExpandableListView links = main.findViewById(R.id.quick_links);
        // One group with four children, the first being "Pictures".
        assertEquals(1, links.getExpandableListAdapter().getGroupCount());
        assertEquals(4, links.getExpandableListAdapter().getChildrenCount(0));
        assertEquals("Pictures", links.getExpandableListAdapter().getChild(0, 0));
        View child = links.getExpandableListAdapter().getChildView(0, 0, false, null, links);
        // Flat position 1, the row after the group header, opens the Pictures child, as the
        // listing and path checks show.
        links.performItemClick(child, 1, 0);
        assertEquals(Arrays.asList("cat.png"), names());
        assertEquals(Util.getPicturesFolder().getAbsolutePath(), text(R.id.path_text));
    }

    private static FileListEntry entry(String path, long size, long time) {
        FileListEntry entry = new FileListEntry(path);
        entry.setSize(size);
        entry.setLastModified(new Date(time));
        return entry;
    }

    /**
     * Sorts a copy with a FileListSorter built on the same activity whose default preferences the
     * test edits.
     */
    private static List<String> sorted(Activity activity, FileListEntry... entries) {
        List<FileListEntry> list = new ArrayList<>(Arrays.asList(entries));
        Collections.sort(list, new FileListSorter(activity));
        List<String> names = new ArrayList<>();
        for (FileListEntry e : list) names.add(e.getName());
        return names;
    }

    @Test
    public void sorterPutsFoldersOnTopAndSortsByEachFieldBothWays() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        File root = Environment.getExternalStorageDirectory();
        new File(root, "zdir").mkdirs();
        file(root, "a.txt", 30);
        file(root, "m.txt", 10);
        // zdir, a.txt and m.txt have sizes 20, 30 and 10 and times 3000, 1000 and 2000. They point
        // at real paths, so zdir is seen as a folder.
        FileListEntry dir = entry(root + "/zdir", 20, 3000), a = entry(root + "/a.txt", 30, 1000), m = entry(root + "/m.txt", 10, 2000);

        // Defaults put folders first and then names ascending, giving zdir, a.txt, m.txt whatever
        // the input order.
        assertEquals(Arrays.asList("zdir", "a.txt", "m.txt"), sorted(activity, m, a, dir));
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("show_dirs_on_top", false).commit();
        // With folders no longer on top, zdir falls into name order after m.txt.
        assertEquals(Arrays.asList("a.txt", "m.txt", "zdir"), sorted(activity, m, dir, a));
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("sort_field", "SIZE").commit();
        // By SIZE ascending: m.txt 10, zdir 20, a.txt 30.
        assertEquals(Arrays.asList("m.txt", "zdir", "a.txt"), sorted(activity, a, dir, m));
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("sort_field", "MTIME").commit();
        // By MTIME: a.txt 1000, m.txt 2000, zdir 3000.
        assertEquals(Arrays.asList("a.txt", "m.txt", "zdir"), sorted(activity, dir, m, a));
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt("sort_dir", -1).commit();
        // sort_dir -1 reverses the MTIME order: 3000, then 2000, then 1000.
        assertEquals(Arrays.asList("zdir", "m.txt", "a.txt"), sorted(activity, a, dir, m));
    }

    @Test
    public void entriesAreEqualByPathAlone() {
        FileListEntry one = entry("/sdcard/x", 1, 1), same = entry("/sdcard/x", 2, 2), other = entry("/sdcard/y", 1, 1);
        same.setName("renamed");
        same.setIsSelected(true);
        // Size, time, name and selection all differ, yet equals and hashCode match, because only
        // the path counts.
        assertEquals(one, same);
        assertEquals(one.hashCode(), same.hashCode());
        assertNotEquals(one, other);
    }
}
