package app.social.callbacks;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.flask.colorpicker.R$dimen;
import com.evrerio.evrerio.R;
import com.evrerio.evrerio.activities.social.ImageShareActivity;

import app.sidesheet.DispatchingCallback;

import e.h0_2;

import app.maps.k_2;

public final class ImageShareClickListener implements View.OnClickListener {
    public final int $mode;
    public final ImageShareActivity this$0;

    public ImageShareClickListener(ImageShareActivity imageShareActivity, int i) {
        this.$mode = i;
        this.this$0 = imageShareActivity;
    }

    @Override
    public final void onClick(View view) {
        String str = "";
        ImageShareActivity imageShareActivity = this.this$0;
        switch (this.$mode) {
            case 0:
                int i = ImageShareActivity.DEFAULT_VALUE;
                k_2.j(imageShareActivity, str);
                imageShareActivity.isPercentMode = !imageShareActivity.isPercentMode;
                imageShareActivity.getBinding().titleView.setImageResource(imageShareActivity.isPercentMode ? R.drawable.image_share_switch_off : R.drawable.image_share_switch_on);
                imageShareActivity.updateCount();
                return;
            case 1:
                int i2 = ImageShareActivity.DEFAULT_VALUE;
                k_2.j(imageShareActivity, str);
                imageShareActivity.isInitialized = !imageShareActivity.isInitialized;
                imageShareActivity.getBinding().subtitleView.setImageResource(imageShareActivity.isInitialized ? R.drawable.image_share_expand_top : R.drawable.image_share_expand_bottom);
                imageShareActivity.getBinding().fragmentView.setVisibility(imageShareActivity.isInitialized ? 0 : 8);
                return;
            case 2:
                int i3 = ImageShareActivity.DEFAULT_VALUE;
                k_2.j(imageShareActivity, str);
                imageShareActivity.isLoading = !imageShareActivity.isLoading;
                imageShareActivity.getBinding().contentView.setImageResource(imageShareActivity.isLoading ? R.drawable.image_share_picker_background : R.drawable.image_share_map_background);
                imageShareActivity.getBinding().bottomView.setVisibility(imageShareActivity.isLoading ? 8 : 0);
                imageShareActivity.updateMap();
                return;
            default:
                int i4 = ImageShareActivity.DEFAULT_VALUE;
                k_2.j(imageShareActivity, str);
                y3.b_2 builder = new y3.b_2(imageShareActivity);
                e.m_2 dialogBuilder = builder.a;
                ((e.i_2) dialogBuilder.c).d = "Choose color";
                h0_2 renderer = n5.a_2.I(1);
                x3.b_2 pickerView = builder.c;
                pickerView.setRenderer(renderer);
                pickerView.setDensity(16);
                builder.g = false;
                builder.f = false;
                ImageShareHolder imageShareHolder = new ImageShareHolder(imageShareActivity);
                pickerView.D.add(imageShareHolder);
                DispatchingCallback dispatchingCallback = new DispatchingCallback(imageShareActivity, 4);
                y3.a_2 positiveListener = new y3.a_2(builder, dispatchingCallback);
                Object dialogParams = dialogBuilder.c;
                e.i_2 alertParams = (e.i_2) dialogParams;
                alertParams.g = str;
                alertParams.h = positiveListener;
                NoOpDialogClickListener noOpDialogClickListener = new NoOpDialogClickListener();
                e.i_2 alertParams2 = (e.i_2) dialogParams;
                alertParams2.i = "cancel";
                alertParams2.j = noOpDialogClickListener;
                Context context = ((e.i_2) dialogParams).a;
                // The selected index is half the number of leading non-null colors.
                int currentIndex = 0;
                Integer selectedIndex = 0;
                Integer[] colors;
                while (true) {
                    colors = builder.h;
                    if (currentIndex >= colors.length || colors[currentIndex] == null) {
                        break;
                    }
                    currentIndex++;
                    selectedIndex = currentIndex / 2;
                }
                int iIntValue = selectedIndex;
                pickerView.u = colors;
                pickerView.v = iIntValue;
                Integer num = colors[iIntValue];
                pickerView.c(num == null ? -1 : num.intValue(), true);
                pickerView.setShowBorder(true);
                if (builder.f) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, y3.b_2.a(context, R$dimen.default_slider_height));
                    a4.c_2 lightnessSlider = new a4.c_2(context);
                    builder.d = lightnessSlider;
                    lightnessSlider.setLayoutParams(layoutParams);
                    builder.b.addView(builder.d);
                    pickerView.setLightnessSlider(builder.d);
                    a4.c_2 lightnessSlider2 = builder.d;
                    int lightnessIndex = 0;
                    Integer num2 = 0;
                    while (lightnessIndex < colors.length && colors[lightnessIndex] != null) {
                        lightnessIndex++;
                        num2 = lightnessIndex / 2;
                    }
                    lightnessSlider2.setColor(num2 == null ? -1 : colors[num2.intValue()].intValue());
                    builder.d.setShowBorder(true);
                }
                if (builder.g) {
                    LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-1, y3.b_2.a(context, R$dimen.default_slider_height));
                    a4.b_2 alphaSlider = new a4.b_2(context);
                    builder.e = alphaSlider;
                    alphaSlider.setLayoutParams(layoutParams2);
                    builder.b.addView(builder.e);
                    pickerView.setAlphaSlider(builder.e);
                    a4.b_2 alphaSlider2 = builder.e;
                    int alphaIndex = 0;
                    Integer num3 = 0;
                    while (alphaIndex < colors.length && colors[alphaIndex] != null) {
                        alphaIndex++;
                        num3 = alphaIndex / 2;
                    }
                    alphaSlider2.setColor(num3 != null ? colors[num3.intValue()].intValue() : -1);
                    builder.e.setShowBorder(true);
                }
                dialogBuilder.c().show();
                return;
        }
    }
}
