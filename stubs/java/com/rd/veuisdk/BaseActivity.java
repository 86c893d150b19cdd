// Stand-in for the video SDK (com.rd): the base of its screens.
package com.rd.veuisdk;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
}
