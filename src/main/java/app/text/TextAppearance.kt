/*
 * Reads a text appearance style into fields once, then applies it to a TextPaint. The constructor
 * reads TextAppearance and MaterialTextAppearance attributes from the style id; updateDrawState
 * and updateMaterial set typeface, size, letter spacing, color and shadow on the paint. The
 * typeface is shared state: getFont loads it synchronously, getFontAsync hands the load to a
 * FontCallback, updateTypeface supplies a fallback, and fontLoaded makes later getFont calls
 * return the stored typeface without reloading.
 */
package app.text

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextPaint
import android.util.Log
import android.util.TypedValue
import b0.n_2
import com.facebook.imagepipeline.nativecode.b_2
import com.google.android.material.R
import kotlin.jvm.internal.u_2
import wc.k_2

class TextAppearance(context: Context, id: Int) {

    @JvmField
    var typeface: Typeface? = null
    @JvmField
    var fontLoaded = false

    @JvmField
    var textSize: Float
    @JvmField
    var textColor: ColorStateList?
    @JvmField
    val textStyle: Int
    @JvmField
    val typefaceStyle: Int
    @JvmField
    val fontResId: Int
    @JvmField
    val fontFamily: String?
    @JvmField
    val shadowColor: ColorStateList?
    @JvmField
    val shadowDx: Float
    @JvmField
    val shadowDy: Float
    @JvmField
    val shadowRadius: Float
    @JvmField
    val hasLetterSpacing: Boolean
    @JvmField
    val letterSpacing: Float

    init {
        val array = context.obtainStyledAttributes(id, R.styleable.TextAppearance)
        textSize = array.getDimension(R.styleable.TextAppearance_android_textSize, 0f)
        textColor = b_2.B(context, array, R.styleable.TextAppearance_android_textColor)
        b_2.B(context, array, R.styleable.TextAppearance_android_textColorHint)
        b_2.B(context, array, R.styleable.TextAppearance_android_textColorLink)
        textStyle = array.getInt(R.styleable.TextAppearance_android_textStyle, 0)
        // Defaults to 1, which updateTypeface maps to sans-serif.
        typefaceStyle = array.getInt(R.styleable.TextAppearance_android_typeface, 1)
        // Prefer the app fontFamily attribute, else fall back to android:fontFamily.
        var fontFamilyAttr = R.styleable.TextAppearance_fontFamily
        if (!array.hasValue(fontFamilyAttr)) {
            fontFamilyAttr = R.styleable.TextAppearance_android_fontFamily
        }
        // Stays 0 when the family attribute holds a plain name rather than a font resource;
        // fontFamily then keeps the name for updateTypeface.
        fontResId = array.getResourceId(fontFamilyAttr, 0)
        fontFamily = array.getString(fontFamilyAttr)
        array.getBoolean(R.styleable.TextAppearance_textAllCaps, false)
        shadowColor = b_2.B(context, array, R.styleable.TextAppearance_android_shadowColor)
        shadowDx = array.getFloat(R.styleable.TextAppearance_android_shadowDx, 0f)
        shadowDy = array.getFloat(R.styleable.TextAppearance_android_shadowDy, 0f)
        shadowRadius = array.getFloat(R.styleable.TextAppearance_android_shadowRadius, 0f)
        array.recycle()

        val materialArray = context.obtainStyledAttributes(id, R.styleable.MaterialTextAppearance)
        // Recorded separately because updateTextPaintTypeface only overrides the paint's letter
        // spacing when the style sets one.
        hasLetterSpacing = materialArray.hasValue(R.styleable.MaterialTextAppearance_android_letterSpacing)
        letterSpacing = materialArray.getFloat(R.styleable.MaterialTextAppearance_android_letterSpacing, 0f)
        materialArray.recycle()
    }

    /**
     * Fills typeface only while it is null, first from the fontFamily name, then from the typeface
     * enum; a typeface already set, loaded or fallback, is kept.
     */
    fun updateTypeface() {
        if (typeface == null) {
            fontFamily?.let { typeface = Typeface.create(it, textStyle) }
        }
        if (typeface == null) {
            // Values of the android:typeface enum.
            typeface = when (typefaceStyle) {
                1 -> Typeface.SANS_SERIF
                2 -> Typeface.SERIF
                3 -> Typeface.MONOSPACE
                else -> Typeface.DEFAULT
            }
            // Applies textStyle on top of the chosen family: typefaceStyle 2 with textStyle 1
            // yields Typeface.create(SERIF, BOLD).
            typeface = Typeface.create(typeface, textStyle)
        }
    }

    fun getFont(context: Context): Typeface? {
        // Once set, fontLoaded short-circuits, so a failed load isn't retried and the fallback
        // stays.
        if (fontLoaded) return typeface

        if (!context.isRestricted) {
            try {
                typeface = if (context.isRestricted) {
                    null
                } else {
                    n_2.a(context, fontResId, TypedValue(), 0, null, false, false)
                }
                // A loaded font gets textStyle applied the same way as a fallback.
                typeface?.let { typeface = Typeface.create(it, textStyle) }
            } catch (e: UnsupportedOperationException) {
                // The font can't be loaded here; the fallback below is used.
            } catch (e: Resources.NotFoundException) {
                // No such font resource; the fallback below is used.
            } catch (e: Exception) {
                Log.d("TextAppearance", "Error loading font $fontFamily", e)
            }
        }
        // Runs even after a load that threw, so the caller gets a fallback whenever typeface is
        // still null.
        updateTypeface()

        fontLoaded = true
        return typeface
    }

    /**
     * Delivers a typeface to callbackIn: directly through j(typeface, true) when it is already
     * settled, otherwise through a FontCallback passed to n_2.a; failures set fontLoaded and
     * report through i.
     */
    fun getFontAsync(context: Context, callbackIn: k_2) {
        if (hasFontResource(context)) {
            getFont(context)
        } else {
            updateTypeface()
        }

        // With no font resource there is nothing to wait for, so the fallback from updateTypeface
        // counts as final.
        if (fontResId == 0) {
            fontLoaded = true
        }

        if (fontLoaded) {
            callbackIn.j(typeface, true)
            return
        }

        try {
            val callback = FontCallback(this, callbackIn)
            if (context.isRestricted) {
                // A restricted context skips the load and passes -4 straight to the callback.
                callback.b(-4)
            } else {
                n_2.a(context, fontResId, TypedValue(), 0, callback, false, false)
            }
        } catch (e: Resources.NotFoundException) {
            // Both failure paths mark the appearance loaded, so later getFont calls return the
            // fallback instead of retrying.
            fontLoaded = true
            callbackIn.i(1)
        } catch (e: Exception) {
            Log.d("TextAppearance", "Error loading font $fontFamily", e)
            fontLoaded = true
            callbackIn.i(-3)
        }
    }

    fun hasFontResource(context: Context): Boolean {
        var font: Typeface? = null
        if (fontResId != 0) {
            // Only looks in the cache, so this never starts a load.
            if (!context.isRestricted) {
                font = n_2.a(context, fontResId, TypedValue(), 0, null, false, true)
            }
        }
        // False when fontResId is 0, the context is restricted, or n_2.a returns null.
        return font != null
    }

    fun updateDrawState(context: Context, drawState: TextPaint, callbackIn: k_2) {
        updateMaterial(context, drawState, callbackIn)

        // Colors come from the paint's drawable state, falling back to each list's default color,
        // then to black text and a transparent shadow when no list was set.
        drawState.color = textColor?.let { it.getColorForState(drawState.drawableState, it.defaultColor) }
                ?: Color.BLACK
        drawState.setShadowLayer(
            shadowRadius,
            shadowDx,
            shadowDy,
            shadowColor?.let { it.getColorForState(drawState.drawableState, it.defaultColor) }
                    ?: Color.TRANSPARENT)
    }

    /**
     * Updates the {@link TextPaint} instance with this TextAppearance. If the font requires lazy
     * loading then the fallback font is used instead and the callback is executed once the requested
     * font has been loaded.
     *
     * @param context     Context to access assets from
     * @param textPaint   the TextPaint to be updated
     * @param callbackIn the callback to execute upon the font being loaded.
     */
    fun updateMaterial(context: Context, textPaint: TextPaint, callbackIn: k_2) {
        if (hasFontResource(context)) {
            updateTextPaintTypeface(context, textPaint, getFont(context))
        } else {
            updateTypeface()
            updateTextPaintTypeface(context, textPaint, typeface)
            getFontAsync(context, TextPaintFontCallback(this, context, textPaint, callbackIn))
        }
    }

    /**
     * Updates the {@link TextPaint} instance with the {@link Typeface} to match this
     * TextAppearance's configuration.
     */
    fun updateTextPaintTypeface(context: Context, textPaint: TextPaint?, typeface: Typeface?) {
        var adjustedTypeface = typeface
        // A non-null result from u_2.n replaces the given typeface; otherwise it is used as
        // passed.
        u_2.n(context.resources.configuration, typeface)?.let { adjustedTypeface = it }
        textPaint!!.typeface = adjustedTypeface

        // Fake the styles the typeface itself doesn't provide.
        val style = adjustedTypeface!!.style.inv() and textStyle
        textPaint.isFakeBoldText = (style and Typeface.BOLD) != 0
        textPaint.textSkewX = if ((style and Typeface.ITALIC) != 0) -0.25f else 0f
        textPaint.textSize = textSize
        if (hasLetterSpacing) {
            textPaint.letterSpacing = letterSpacing
        }
    }
}
