/*
 * Holds four fixed integer constants, numbered 0 to 3.
 */
package com.welrozo.android.activity;

public class BR {
  public static final int _all = 0;

  public static final int rtTest = 1;

  public static final int schoolInfo = 2;

  public static final int schoolPo = 3;
}
