/*
 * Lists whatever the external Documents folder holds by handing its files to a FilesAdaptor in a
 * vertical RecyclerView. The adaptor draws each row and handles its buttons, while this activity
 * only fills the list once, when it is created.
 */
package com.android.lunar.Activities;

import android.os.Bundle;
import android.os.Environment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.lunar.FilesAdaptor;
import com.android.lunar.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Lists the files in the app's Documents folder, the one FilesAdaptor's APK dialog names.
 */
public class FilesActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listactivity_main);

        RecyclerView view = findViewById(R.id.recycler_view);
        view.setLayoutManager(new LinearLayoutManager(this));
        FilesAdaptor adaptor = new FilesAdaptor(this);
        view.setAdapter(adaptor);
        // listFiles returns null when the path is not a readable folder, so an empty list is
        // passed instead of null.
        File[] files = getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).listFiles();
        adaptor.setFileList(files == null ? new ArrayList<>() : Arrays.asList(files));
    }
}
