/*
 * Keeps the background settings of one view and, after every change, builds a new GradientDrawable
 * from all of them and sets it as the view's background, so earlier settings persist and the last
 * call wins. Solid and gradient fills share fillColor, and each fill setter flips the gradient
 * flag that apply reads to choose between them.
 */
package com.ixvavel.sixninexiu.view.shape;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Draws the background of a round view: a solid colour or a left-to-right gradient, corner radii
 * (px) and a stroke. Each setter repaints at once.
 */
public class RoundViewDelegate {

    private final View view;
    private int fillColor;
    private int fillEndColor;
    private boolean gradient;
    private int strokeWidth;
    private int strokeColor;
    /**
     * Corner radii in clockwise order from the top-left: top-left, top-right, bottom-right,
     * bottom-left. All start at 0, which gives square corners.
     */
    private final float[] radii = new float[4];

    public RoundViewDelegate(View view) {
        this.view = view;
    }

    public void setSolidColor(int color) {
        fillColor = color;
        // Clears the gradient flag so apply uses fillColor alone; an earlier fillEndColor is kept
        // but ignored.
        gradient = false;
        apply();
    }

    public void setBackgroundColor(int color) {
        setSolidColor(color);
    }

    public int getFillColor() {
        return fillColor;
    }

    public void setFillColor(int color) {
        setSolidColor(color);
    }

    /** A gradient from start to end. */
    public void setFillColors(int start, int end) {
        fillColor = start;
        fillEndColor = end;
        // Both ends are stored before apply runs, so the drawable never mixes a new start colour
        // with a stale mode.
        gradient = true;
        apply();
    }

    public void setBackgroundColors(int start, int end) {
        setFillColors(start, end);
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(int width) {
        strokeWidth = width;
        apply();
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
        apply();
    }

    public void setCornerRadius(int radius) {
        // Sets all four corners at once; a later single-corner setter overrides only its own
        // corner.
        radii[0] = radii[1] = radii[2] = radii[3] = radius;
        apply();
    }

    public void setTopLeftRadius(int radius) {
        radii[0] = radius;
        apply();
    }

    public void setTopRightRadius(int radius) {
        radii[1] = radius;
        apply();
    }

    public void setBottomRightRadius(int radius) {
        radii[2] = radius;
        apply();
    }

    public void setBottomLeftRadius(int radius) {
        radii[3] = radius;
        apply();
    }

    private void apply() {
        GradientDrawable drawable = new GradientDrawable();
        if (gradient) {
            drawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
            drawable.setColors(new int[]{fillColor, fillEndColor});
        } else {
            drawable.setColor(fillColor);
        }
        // GradientDrawable wants an x and a y radius per corner, so each radius is written twice;
        // radii {8, 8, 0, 0} become {8,8,8,8,0,0,0,0}, which rounds only the top corners.
        drawable.setCornerRadii(new float[]{radii[0], radii[0], radii[1], radii[1], radii[2], radii[2], radii[3], radii[3]});
        drawable.setStroke(strokeWidth, strokeColor);
        view.setBackground(drawable);
    }
}
