/*
 * Shows a fixed three-item demo list in a vertical RecyclerView and makes back close the task
 * instead of returning to an earlier screen. The list is a constant array handed to the adapter
 * once in onCreate.
 */
package com.android.lunar.Activities;

import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.lunar.Elements.MyListData;
import com.android.lunar.Elements.MyRecyclerViewAdapter;
import com.android.lunar.R;

public class ListMainActivity extends BaseActivity {
    final MyListData[] myListData = new MyListData[]{
            new MyListData("Demo List 1", "DEMO 1", R.drawable.cricket_svg),
            new MyListData("Demo List 2", "DEMO 2", R.drawable.tv_svg),
            new MyListData("Demo List 3", "DEMO 3", R.drawable.movie_svg),


    };
    MyRecyclerViewAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listactivity_main);

        RecyclerView view=findViewById(R.id.recycler_view);
        // Declares that item changes never change the RecyclerView's own size, so it can skip
        // re-measuring itself.
        view.setHasFixedSize(true);
        view.setLayoutManager(new LinearLayoutManager(this));
        adapter=new MyRecyclerViewAdapter(myListData);
        view.setAdapter(adapter);

        onBackPressedCallback= new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Finishes this activity and every activity below it in the task that shares its
                // affinity.
                ListMainActivity.this.finishAffinity();
            }
        };
        getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);

    }

}
