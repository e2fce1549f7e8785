package com.evrerio.evrerio.sticker;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The sticker screen opened from the settings.
 */
public final class StickerActivity extends AppCompatActivity {
}
