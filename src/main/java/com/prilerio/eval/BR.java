package com.prilerio.eval;

/**
 * Data-binding variable ids of this library's layouts; _all is 0 and the others are numbered
 * from 1.
 */
public class BR {
  public static final int _all = 0;

  /**
   * Must equal the id that InnerBrLookup in DataBinderMapperImpl maps back to "rtTest".
   */
  public static final int rtTest = 1;
}
