/*
 * Immutable pair of double width and height with value-based equality and a hash code that agrees
 * with it.
 */
package com.bribetra.dot.image;

import kotlin.text.d0_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ImageSizeDouble {
    public final double width;
    public final double height;

    public ImageSizeDouble(double width, double height) {
        this.width = width;
        this.height = height;
    }

    public final double getHeight() {
        return this.height;
    }

    public final double getWidth() {
        return this.width;
    }

    /**
     * Double.compare is used instead of ==, so two NaN widths count as equal while 0.0 and -0.0 do
     * not; both fields must compare as 0 for equality.
     */
    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other)
            return true;

        if (!(other instanceof ImageSizeDouble))
            return false;

        ImageSizeDouble that = (ImageSizeDouble) other;
        if (Double.compare(this.width, that.width) != 0)
            return false;

        if (Double.compare(this.height, that.height) != 0)
            return false;

        return true;
    }

    /**
     * Boxed Double hash codes follow the same bit-level rules as Double.compare, so sizes that are
     * equal here always hash alike; width is the higher-order part via the 31 multiplier.
     */
    @Override
    public int hashCode() {
        int result = ((Double)this.width).hashCode();
        result = result * 31 + ((Double)this.height).hashCode();
        return result;
    }

    @NotNull
    @Override
    public String toString() {
        Integer.parseInt("101");
        return d0_2.v(new byte[0]);
    }
}
