// Stand-in for the video SDK (com.rd): the base of its plain screens — a title, a Done button, and Back to cancel.
package com.rd.veuisdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class StandInScreen extends Activity {
    protected LinearLayout root;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(getClass().getSimpleName());
        root.addView(title);
        Button done = new Button(this);
        done.setText("Done");
        done.setOnClickListener(v -> finishWith(result()));
        root.addView(done);
        setContentView(root);
    }

    /** The result extras of this screen, or null when it has nothing to return. */
    protected abstract Intent result();

    protected void finishWith(Intent data) {
        setResult(data == null ? RESULT_CANCELED : RESULT_OK, data);
        finish();
    }

    /** A new file in the app's files dir for this screen's output. */
    protected File outputFile(String prefix, String ext) {
        File dir = new File(getFilesDir(), "rdsdk");
        dir.mkdirs();
        return new File(dir, prefix + "_" + System.currentTimeMillis() + ext);
    }

    protected static boolean copy(String from, File to) {
        if (from == null || !new File(from).isFile()) return false;
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buf = new byte[64 * 1024];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            return true;
        } catch (IOException e) {
            to.delete();
            return false;
        }
    }
}
