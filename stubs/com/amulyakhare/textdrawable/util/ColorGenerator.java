/*
 * Stand-in for TextDrawable's ColorGenerator (com.amulyakhare:com.amulyakhare.textdrawable), which
 * no registry serves: a fixed palette, each key always given the same colour, or one at random.
 */
package com.amulyakhare.textdrawable.util;

public final class ColorGenerator {

    public static final ColorGenerator MATERIAL = new ColorGenerator(new int[]{
            0xffe57373, 0xfff06292, 0xffba68c8, 0xff9575cd, 0xff7986cb, 0xff64b5f6, 0xff4fc3f7,
            0xff4dd0e1, 0xff4db6ac, 0xff81c784, 0xffaed581, 0xffff8a65, 0xffd4e157, 0xffffd54f,
            0xffffb74d, 0xffa1887f, 0xff90a4ae});

    private final int[] colors;

    private ColorGenerator(int[] colors) {
        this.colors = colors;
    }

    /** The colour of a key: a null key gets the first colour. */
    public int getColor(Object key) {
        return colors[key == null ? 0 : Math.abs(key.hashCode() % colors.length)];
    }

    /** A colour of the palette picked at random. */
    public int getRandomColor() {
        return colors[random.nextInt(colors.length)];
    }

    private final java.util.Random random = new java.util.Random();
}
