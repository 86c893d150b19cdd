package com.talralio;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

/**
 * Shows the publish screen: the fragment class (a PublishVideoBaseFragment) that the host app gave
 * to TalraLio.initialize.
 */
public class ReleaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated screen gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            Class<?> fragmentClass = VideoEditManager.getInstance().getPublishFragmentClass();
            Fragment fragment = getSupportFragmentManager().getFragmentFactory()
                    .instantiate(getClassLoader(), fragmentClass.getName());
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
    }
}
