/*
 * Holds three fixed int constants under names for use by other code.
 */
package iconres;

public final class IconIds {
    public static final int firstIconRes = 0x7f0800bc;
    public static final int secondIconRes = 0x7f080188;
    public static final int thirdIconRes = 0x7f0801da;
}
