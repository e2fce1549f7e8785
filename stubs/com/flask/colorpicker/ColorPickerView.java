// Stand-in for ColorPickerView of the colour picker library (not served): a "flower" colour wheel of
// dots, hue round the circle and saturation out from the centre, with `density` rings; a tap selects
// the nearest dot's colour (white, the centre, at first), rings it and tells the listeners.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ColorPickerView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<OnColorSelectedListener> listeners = new ArrayList<>();
    private int density = 10;
    private int selectedColor = Color.WHITE;
    private float[] dotX = new float[0];
    private float[] dotY = new float[0];
    private int[] dotColor = new int[0];
    private float dotRadius;

    public ColorPickerView(Context context) {
        this(context, null);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        // XML attributes are ignored, so density and every other option keep their defaults here,
        // whereas the library reads density, wheel type and sliders from the layout.
        super(context, attrs);
    }

    public void setDensity(int density) {
        this.density = Math.max(2, density);
        layoutDots(getWidth(), getHeight());
        invalidate();
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void addOnColorSelectedListener(OnColorSelectedListener listener) {
        listeners.add(listener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? width : Math.min(width, MeasureSpec.getSize(heightMeasureSpec));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        layoutDots(w, h);
    }

    private void layoutDots(int w, int h) {
        float step = Math.min(w, h) / 2f / density;
        dotRadius = step * 0.45f;
        List<float[]> centres = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        for (int ring = 0; ring < density; ring++) {
            int count = ring == 0 ? 1 : (int) (2 * Math.PI * ring);
            for (int i = 0; i < count; i++) {
                double angle = 2 * Math.PI * i / count;
                centres.add(new float[] {w / 2f + (float) (ring * step * Math.cos(angle)),
                        h / 2f - (float) (ring * step * Math.sin(angle))});
                // Every dot is drawn at full brightness (value 1). The library's lightness slider,
                // which darkens the wheel, has no counterpart here.
                colors.add(Color.HSVToColor(new float[] {(float) Math.toDegrees(angle), ring / (float) (density - 1), 1f}));
            }
        }
        dotX = new float[centres.size()];
        dotY = new float[centres.size()];
        dotColor = new int[centres.size()];
        for (int i = 0; i < centres.size(); i++) {
            dotX[i] = centres.get(i)[0];
            dotY[i] = centres.get(i)[1];
            dotColor[i] = colors.get(i);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < dotColor.length; i++) {
            paint.setColor(dotColor[i]);
            canvas.drawCircle(dotX[i], dotY[i], dotRadius, paint);
            if (dotColor[i] == selectedColor) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(dotRadius / 3);
                paint.setColor(Color.DKGRAY);
                canvas.drawCircle(dotX[i], dotY[i], dotRadius, paint);
                paint.setStyle(Paint.Style.FILL);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dotColor.length == 0) {
            return false;
        }
        int nearest = 0;
        for (int i = 1; i < dotColor.length; i++) {
            if (Math.hypot(dotX[i] - event.getX(), dotY[i] - event.getY())
                    < Math.hypot(dotX[nearest] - event.getX(), dotY[nearest] - event.getY())) {
                nearest = i;
            }
        }
        selectedColor = dotColor[nearest];
        invalidate();
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            for (OnColorSelectedListener listener : listeners) {
                listener.onColorSelected(selectedColor);
            }
        }
        return true;
    }
}
