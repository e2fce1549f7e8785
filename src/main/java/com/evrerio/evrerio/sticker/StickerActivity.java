package com.evrerio.evrerio.sticker;

import androidx.appcompat.app.AppCompatActivity;

import app.stickers.StickerTask;

/**
 * The sticker screen opened from the settings; its sticker pack loads through loadTask.
 */
public final class StickerActivity extends AppCompatActivity {
    public StickerTask loadTask;
}
