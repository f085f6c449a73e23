/*
 * Robolectric tests for the rows of FilesActivity. The set-up creates a PDF and an APK in the
 * Documents folder, starts the activity and indexes each laid-out row by its file-name text, so
 * that tests can click a row's buttons by name. The tests check that opening the PDF sends a VIEW
 * intent with a FileProvider content URI and a read grant, and that sharing wraps a SEND intent
 * with the same URI in a chooser. They also check that the APK opens a dialog instead, and that
 * each button shows a toast when no app can take the file.
 */
package com.android.lunar.Activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.android.lunar.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FilesActivityTest {
    private final Map<String, RecyclerView.ViewHolder> rows = new HashMap<>();
    private FilesActivity activity;

    @Before
    public void listReportAndApk() throws Exception {
        // FileProvider keeps its roots in a static cache, but each test has a new files folder.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // The field is private and static, hence setAccessible and get(null).
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        Context app = RuntimeEnvironment.getApplication();
        File documents = app.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
        // createNewFile returns false for a file that already exists, so these assertions also
        // show that each test starts from an empty folder.
        assertTrue(new File(documents, "report.pdf").createNewFile());
        assertTrue(new File(documents, "app.apk").createNewFile());
        // setup() drives the activity from creation to visible, so the rows have been laid out by
        // the time the loop below reads them.
        activity = Robolectric.buildActivity(FilesActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder row = list.getChildViewHolder(list.getChildAt(i));
            // Rows are keyed by name because listFiles gives no fixed order, so a row's position
            // says nothing about which file it shows.
            rows.put(((TextView) row.itemView.findViewById(R.id.file_names)).getText().toString(), row);
        }
    }

    private void click(String file, int button) {
        rows.get(file).itemView.findViewById(button).performClick();
    }

    @Test
    public void opensAndSharesAFileThroughTheFileProvider() {
        assertEquals(2, rows.size());
        for (RecyclerView.ViewHolder row : rows.values()) {
            assertNotNull(((ImageView) row.itemView.findViewById(R.id.rv_item_file_image)).getDrawable());
        }
        click("report.pdf", R.id.rv_files_btn_open);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The regex leaves the segment between the authority and the file name open, since that
        // segment comes from the provider's path configuration.
        assertTrue(view.getData().toString().matches("content://com.advanced.lunar.fileprovider/.*/report.pdf"));
        assertEquals("application/pdf", view.getType());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        click("report.pdf", R.id.rv_files_btn_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share File", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Sharing must hand over the same content URI that the open action used.
        assertEquals(view.getData(), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void apkOnlyGetsTheDialogAndWithNoAppToTakeTheFileEachButtonShowsAToast() {
        click("app.apk", R.id.rv_files_btn_open);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("APK file", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // For an APK no activity is started; only the dialog appears.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // checkActivities(true) makes startActivity throw when no activity resolves the intent, so
        // both buttons take their failure path from here on.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click("report.pdf", R.id.rv_files_btn_share);
        assertEquals("Unable to share this file", ShadowToast.getTextOfLatestToast());
        click("report.pdf", R.id.rv_files_btn_open);
        // There are two toasts in all, one from share and one from open; the text of the open
        // toast is not checked.
        assertEquals(2, ShadowToast.shownToastCount());
    }
}
