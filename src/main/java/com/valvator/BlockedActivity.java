package com.valvator;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The screen that a blocked device is sent to.
 */
public class BlockedActivity extends AppCompatActivity {
}
