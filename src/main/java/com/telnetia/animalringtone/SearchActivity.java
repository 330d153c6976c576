/*
 * Activity that only sets the search layout as its content view when created and adds no other
 * behaviour.
 */
package com.telnetia.animalringtone;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class SearchActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
    }
}
