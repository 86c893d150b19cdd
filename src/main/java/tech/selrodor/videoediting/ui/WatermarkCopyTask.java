/*
 * Background task that makes sure an images folder exists under the app storage directory and
 * copies the watermark asset to SplashActivity.watermarkPath; it takes no inputs, and its result
 * and pre and post hooks do nothing.
 */
package tech.selrodor.videoediting.ui;

import android.content.Context;
import android.os.AsyncTask;

import java.io.File;

import tech.selrodor.videoediting.rdSdk.AssetCopier;
import tech.selrodor.videoediting.utils.ColorUtils;

class WatermarkCopyTask extends AsyncTask<Integer, Integer, Integer> {
    final SplashActivity activity;
    final Context context;

    WatermarkCopyTask(SplashActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected Integer doInBackground(Integer... params) {
        String fileDir = ColorUtils.getStorageDir() + "/images/";
        File destDir = new File(fileDir);
        // mkdirs also creates missing parent folders; its return value is not checked.
        if(!destDir.exists())
            destDir.mkdirs();

        //copy watermark
        AssetCopier.copyAsset(activity.getAssets(), "watermark_makeit_2.png", SplashActivity.watermarkPath);
        return null;
    }

    @Override
    protected void onPostExecute(Integer result) {

    }
}
