/*
 * Keeps two layout resource identifiers as fixed integer constants.
 */
package app.res;

public final class LayoutIds {
    public static final int live_group_layout = 2131427330;
    public static final int channel_list_layout = 2131427352;
}
