/*
 * Encodes text with ZXing's QRCodeWriter into a BitMatrix, then maps each module to an ARGB pixel.
 * The public colour and size fields are read on each render call, so set them first.
 */
package b;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * Draws the QR code of a text into a bitmap, in the foreground colour on the background colour.
 */
public final class BitmapEncoder {
    public final String text;
    public int backgroundColor = 0xFFFFFFFF;
    public int foregroundColor = 0xFF000000;
    public int size = 512;

    public BitmapEncoder(String text) {
        this.text = text;
    }

    public Bitmap render() throws WriterException {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Row-major order: pixel (x, y) sits at y * width + x, so with width 512, (3, 2)
                // lands at index 1027.
                pixels[y * width + x] = matrix.get(x, y) ? foregroundColor : backgroundColor;
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}
