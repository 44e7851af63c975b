package com.valvator;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The screen that signed-in, verified users and those who skip sign-in reach.
 */
public class HomeActivity extends AppCompatActivity {
}
