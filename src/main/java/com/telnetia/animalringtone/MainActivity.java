/*
 * Shows the bundled sounds in a vertical list and lets the action-bar search field narrow it.
 * onCreate reads assets/sounds.json with Gson and hands the entries to SoundAdapter. The search
 * listener feeds each change of the query text to that adapter's filter, so soundAdapter must be
 * set in onCreate before the menu is created. openContact starts ContactActivity from any
 * activity.
 */
package com.telnetia.animalringtone;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.telnetia.animalringtone.adapter.SoundAdapter;
import com.telnetia.animalringtone.model.Sound;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;

public class MainActivity extends AppCompatActivity {
    SoundAdapter soundAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        RecyclerView recSound = findViewById(R.id.recSound);
        recSound.setLayoutManager(new LinearLayoutManager(MainActivity.this));
        // A sounds.json that is missing or cannot be read throws a RuntimeException here, so the
        // activity fails to start rather than showing an empty list.
        soundAdapter = new SoundAdapter(loadSounds(), MainActivity.this);
        recSound.setAdapter(soundAdapter);
    }

    // The bundled sounds, one entry per raw resource, from assets/sounds.json
    private ArrayList<Sound> loadSounds() {
        try (Reader reader = new InputStreamReader(getAssets().open("sounds.json"))) {
            // Arrays.asList gives a fixed-size view of the array; copying it gives the ArrayList
            // type that SoundAdapter takes.
            return new ArrayList<>(Arrays.asList(new Gson().fromJson(reader, Sound[].class)));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to SearchView's default handling, since filtering
                // already follows every text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Android's Filter works off the main thread and publishes its results later, so
                // the list changes after this call returns.
                soundAdapter.getFilter().filter(newText);
                return true;
            }
        });
        return true;
    }

    /**
     * Static and given the starting activity, so it needs no MainActivity instance.
     */
    public static void openContact(Activity activity) {
        activity.startActivity(new Intent(activity, ContactActivity.class));
    }
}
