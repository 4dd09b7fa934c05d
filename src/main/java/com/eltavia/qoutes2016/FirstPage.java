/*
 * Shows the list of categories through FirstPageRowAdapter, after calling its parseAllFiles, and
 * starts DetailsPage when a row is tapped. The tapped position indexes
 * FirstPageRowAdapter.filenames directly, so the names shown and the file names must stay in the
 * same order.
 */
package com.eltavia.qoutes2016;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/** The launcher: the list of categories. A tap opens DetailsPage on that category's file. */
public class FirstPage extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_page);
        FirstPageRowAdapter adapter = new FirstPageRowAdapter(this, FirstPageRowAdapter.names);
        adapter.parseAllFiles();
        ListView listView = findViewById(R.id.listView);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(FirstPage.this, DetailsPage.class);
                // For example, tapping row 2 passes filenames[2], which FirstPageTest expects to
                // be "three". DetailsPage reads that value from the "filename" extra.
                intent.putExtra("filename", FirstPageRowAdapter.filenames[position]);
                startActivity(intent);
            }
        });
    }
}
