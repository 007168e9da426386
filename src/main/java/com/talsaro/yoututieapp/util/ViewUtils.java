package com.talsaro.yoututieapp.util;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsaro.yoututieapp.app.App;

public final class ViewUtils {

    /** Sizes in the code are given for a 1080 x 1920 design screen. */
    private static final int DESIGN_WIDTH = 1080, DESIGN_HEIGHT = 1920;

    public enum Axis { W, H }

    private ViewUtils() {
    }

    public static void show(View... views) {
        for (View view : views) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public static void hide(View... views) {
        for (View view : views) {
            view.setVisibility(View.GONE);
        }
    }

    /** A design size converted to this screen along one axis. */
    public static int scale(int size, Axis axis) {
        Integer[] screen = App.getInstance().getScreenSize();
        return axis == Axis.W ? size * screen[0] / DESIGN_WIDTH : size * screen[1] / DESIGN_HEIGHT;
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findView(int id, View parent) {
        return (T) parent.findViewById(id);
    }

    public static View inflate(int layoutId) {
        return LayoutInflater.from(App.getInstance()).inflate(layoutId, null);
    }

    /** Inflated with the parent's layout params, not attached to it; a null parent gives none. */
    public static View inflateWithParent(int layoutId, ViewGroup parent) {
        if (parent == null) {
            return inflate(layoutId);
        }
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }
}
