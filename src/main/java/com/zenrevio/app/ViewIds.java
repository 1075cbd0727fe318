/*
 * Copies three R.id values into constants so the list screens reach them through one class.
 */
package com.zenrevio.app;

/** The view ids the list screens look up. */
public final class ViewIds {
    public static final int progressBar = R.id.progressBar;
    public static final int vertical_courses_list = R.id.vertical_courses_list;
    public static final int lyt_not_found = R.id.lyt_not_found;
}
