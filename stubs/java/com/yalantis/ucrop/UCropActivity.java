// Stand-in for uCrop's crop screen: crops the source image at its centre to the asked aspect ratio, writes it to the destination and returns it.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Takes the largest centred rectangle of the asked aspect ratio (the whole image when none was
 * asked), and writes it as PNG or JPEG by the destination's extension. The result is RESULT_OK
 * with the destination in EXTRA_OUTPUT_URI, or RESULT_ERROR with the exception in EXTRA_ERROR.
 */
public class UCropActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent request = getIntent();
        String title = request.getStringExtra(UCrop.Options.EXTRA_TOOL_BAR_TITLE);
        if (title != null) setTitle(title);
        Uri source = request.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        Uri destination = request.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        float ratioX = request.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0);
        float ratioY = request.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0);
        try {
            Bitmap image;
            try (InputStream in = open(source)) {
                image = BitmapFactory.decodeStream(in);
            }
            if (image == null) throw new IOException("Cannot decode " + source);
            Bitmap cropped = crop(image, ratioX, ratioY);
            String path = destination.getPath();
            boolean png = path != null && path.toLowerCase().endsWith(".png");
            try (OutputStream out = create(destination)) {
                cropped.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
            }
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, destination));
        } catch (IOException | RuntimeException e) {
            setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
        }
        finish();
    }

    private static Bitmap crop(Bitmap image, float ratioX, float ratioY) {
        int width = image.getWidth();
        int height = image.getHeight();
        if (ratioX <= 0 || ratioY <= 0) return image;
        int cropWidth = width;
        int cropHeight = Math.round(width * ratioY / ratioX);
        if (cropHeight > height) {
            cropHeight = height;
            cropWidth = Math.round(height * ratioX / ratioY);
        }
        return Bitmap.createBitmap(image, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);
    }

    private InputStream open(Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) return new FileInputStream(uri.getPath());
        InputStream in = getContentResolver().openInputStream(uri);
        if (in == null) throw new IOException("Cannot open " + uri);
        return in;
    }

    private OutputStream create(Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) return new FileOutputStream(uri.getPath());
        OutputStream out = getContentResolver().openOutputStream(uri);
        if (out == null) throw new IOException("Cannot write " + uri);
        return out;
    }
}
