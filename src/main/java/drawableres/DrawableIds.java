/*
 * Groups four fixed int constants under names, so other code can use them without repeating the
 * literals.
 */
package drawableres;

public final class DrawableIds {
    public static final int firstDrawableRes = 0x7f080164;
    public static final int secondDrawableRes = 0x7f080165;
    public static final int thirdDrawableRes = 0x7f0801ca;
    public static final int fourthDrawableRes = 0x7f0801cb;
}
