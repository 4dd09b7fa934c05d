/*
 * Builds a vertical RecyclerView over the favourites read once from a new DatabaseClass when the
 * screen is created, so the list does not refresh on its own. The adapter reports a tap with the
 * FavoriteQuote, its position n and the view. If the user confirms, the activity hands n to the
 * adapter's remove, and FavoritesAdapterClass decides what removal does to the list and the stored
 * rows.
 */
package com.eltavia.qoutes2016;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Lists the saved quotes. Tapping one asks whether to remove it. */
public class Favorites extends AppCompatActivity {
    FavoritesAdapterClass adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorites);
        setTitle("Favorites");
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Creating this DatabaseClass closes the connection an earlier instance opened and makes
        // this one the connection that the static methods use.
        adapter = new FavoritesAdapterClass(this, new DatabaseClass(this).getAllQuotes(),
                new FavoritesAdapterClass.OnItemClickListener() {
                    @Override
                    public void onItemClick(FavoriteQuote favoriteQuote, final int n, View view) {
                        new AlertDialog.Builder(Favorites.this)
                                .setMessage("Remove this quote from favorites?")
                                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The adapter field is assigned before the screen can
                                        // receive any tap, so it is set by the time Yes is
                                        // pressed.
                                        adapter.remove(n);
                                    }
                                })
                                .setNegativeButton("No", null)
                                .show();
                    }
                });
        recyclerView.setAdapter(adapter);
    }
}
