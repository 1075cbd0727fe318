// Stand-in for a text-drawable library's colour generator (TextDrawable's ColorGenerator): colours from a fixed palette.
package com.amulyakhare.textdrawable.util;

import java.util.Random;

public final class ColorGenerator {
    public static final ColorGenerator MATERIAL = new ColorGenerator(new int[] {
            0xffe57373, 0xfff06292, 0xffba68c8, 0xff7986cb, 0xff4fc3f7, 0xff4db6ac, 0xffaed581, 0xffffb74d});

    private final int[] colors;
    private final Random random = new Random();

    private ColorGenerator(int[] colors) {
        this.colors = colors;
    }

    /** A random colour of the palette. */
    public int getRandomColor() {
        return colors[random.nextInt(colors.length)];
    }
}
