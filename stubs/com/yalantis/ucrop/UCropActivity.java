// Stand-in for uCrop's crop screen (not served): a plain stand-in with no screen of its own. It takes
// the largest centred part of the source image with the asked aspect ratio, scales it down to the
// largest result size, writes it as PNG to the destination Uri and returns that Uri in
// UCrop.EXTRA_OUTPUT_URI (or UCrop.RESULT_ERROR with UCrop.EXTRA_ERROR when the image can't be read). A file: Uri is
// read and written as a file, any other through the content resolver's streams.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri source = intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        Uri destination = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try {
            Bitmap bitmap;
            try (InputStream in = "file".equals(source.getScheme()) ? new FileInputStream(source.getPath()) : getContentResolver().openInputStream(source)) {
                bitmap = BitmapFactory.decodeStream(in);
            }
            if (bitmap == null) {
                throw new IllegalArgumentException("Can't decode " + source);
            }
            float ratioX = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0);
            float ratioY = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0);
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            if (ratioX > 0 && ratioY > 0) {
                width = Math.min(width, Math.round(height * ratioX / ratioY));
                height = Math.min(height, Math.round(width * ratioY / ratioX));
            }
            Bitmap cropped = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2, (bitmap.getHeight() - height) / 2, width, height);
            int maxX = intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0);
            int maxY = intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0);
            if (maxX > 0 && maxY > 0 && (width > maxX || height > maxY)) {
                float scale = Math.min(maxX / (float) width, maxY / (float) height);
                cropped = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(width * scale)), Math.max(1, Math.round(height * scale)), true);
            }
            try (OutputStream out = "file".equals(destination.getScheme()) ? new FileOutputStream(destination.getPath()) : getContentResolver().openOutputStream(destination)) {
                cropped.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, destination));
        } catch (Exception e) {
            setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
        }
        finish();
    }
}
