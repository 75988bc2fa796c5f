/*
 * Wraps lookups on the held Context's resources and theme so that each one returns a fallback
 * instead of throwing: null for text, drawables and color state lists, 0 for colors, attribute
 * colors and dimensions, and an empty array for text and string arrays. The instance methods all
 * read through the Context given to the constructor. Two static helpers map a resource name to its
 * numeric id: one by reflection over the library's R.drawable class, one by lookup in the app
 * package's mipmap type. A fallback of 0 or null looks the same as a resource whose value really
 * is 0 or null.
 */
package com.dalratix.library.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import com.dalratix.library.R;

import java.lang.reflect.Field;

public class ResourceUtil {

    /**
     * Set once in the constructor; every instance method reads resources or the theme through it.
     */
    private Context mContext;

    public ResourceUtil(Context mContext) {
        this.mContext = mContext;
    }

    public CharSequence getText(int resID) {
        CharSequence resText = null;
        try {
            resText = mContext.getText(resID);
        } catch (Exception e) {
            // do nothing
        }
        return resText;
    }

    public CharSequence[] getTextArray(int resID) {
        CharSequence[] resTextArray = new CharSequence[0];
        try {
            resTextArray = mContext.getResources().getTextArray(resID);
        } catch (Exception e) {
            // do nothing
        }
        return resTextArray;
    }

    public Drawable getDrawable(int resID) {
        Drawable resDrawable = null;
        try {
            resDrawable = mContext.getResources().getDrawable(resID);
        } catch (Exception e) {
            // do nothing
        }
        return resDrawable;
    }

    public int getColor(int resID) {
        int resColor = 0;
        try {
            resColor = mContext.getResources().getColor(resID);
        } catch (Exception e) {
            // do nothing
        }
        return resColor;
    }

    public ColorStateList getColorStateList(int resID) {
        ColorStateList resColorStateList = null;
        try {
            resColorStateList = mContext.getResources().getColorStateList(resID);
        } catch (Exception e) {
            // do nothing
        }
        return resColorStateList;
    }

    public float getDimension(int resID) {
        float resDimension = 0;
        try {
            resDimension = mContext.getResources().getDimension(resID);
        } catch (Exception e) {
            // do nothing
        }
        return resDimension;
    }

    /**
     * Unlike getDimension, this converts the value to a whole number of pixels; on failure it
     * gives 0.
     */
    public int getDimensionPixelSize(int resID) {
        int resDimensionPixelSize = 0;
        try {
            resDimensionPixelSize = mContext.getResources().getDimensionPixelSize(resID);
        } catch (Exception e) {
            // do nothing
        }
        return resDimensionPixelSize;
    }

    public String[] getStringArray(int resID) {
        String[] resStringArray = new String[0];
        try {
            resStringArray = mContext.getResources().getStringArray(resID);
        } catch (Exception e) {
            // do nothing
        }
        return resStringArray;
    }

    public int getAttrColor(int id) {
        int color = 0;
        try {
            TypedValue typedValue = new TypedValue();
            // With resolveRefs true, references are followed, so data ends up as the final value;
            // for example, a color attribute pointing at a color resource yields its ARGB int.
            mContext.getTheme().resolveAttribute(id, typedValue, true);
            color = typedValue.data;
            return color;
        } catch (Exception e) {
            // do nothing
        }
        return color;
    }

    public static int getDrawableIdByName(String name) {
        try {
            Class<R.drawable> cls = R.drawable.class;
            // getField finds only public fields by their exact name, so a missing or misspelled
            // name throws and the method returns 0.
            Field field = cls.getField(name);
            // The static field is read with a null receiver, and its boxed int is turned back into
            // an int through its string form.
            return Integer.parseInt(field.get(null).toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static int getMipmapIdByName(Context context, String name) {
        Resources resources = context.getResources();
        // The name is looked up under the app's own package, not the library's; getIdentifier
        // gives 0 when nothing matches.
        return resources.getIdentifier(name, "mipmap", context.getPackageName());
    }

}
