package com.welrozo.android.model;

/**
 * A sub-category of the homework screen's lists; the screen keeps the lists but reads nothing from
 * their items.
 */
public class SubCategory {
}
