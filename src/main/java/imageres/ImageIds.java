/*
 * Holds one fixed int constant under a name for use by other code.
 */
package imageres;

public final class ImageIds {
    public static final int bannerImageRes = 0x7f0801d8;
}
