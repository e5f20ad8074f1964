/*
 * Shows the suggested-apps list in a three-column grid backed by SuggestedAppsAdapter.
 */
package com.ixrarix.bestmusic;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import app.music.SuggestedAppsAdapter;

public class MoreAppsActivity extends AppCompatActivity {
    public RecyclerView recyclerView;
    public SuggestedAppsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_apps);

        adapter = new SuggestedAppsAdapter(this);
        recyclerView = findViewById(R.id.mAppsRecView);

        // Three columns per row, so for example seven apps fill two full rows and one item on a
        // third row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // Declares that adapter changes don't alter the RecyclerView's own size, which lets it
        // skip a full relayout on updates.
        recyclerView.setHasFixedSize(true);

    }
}
