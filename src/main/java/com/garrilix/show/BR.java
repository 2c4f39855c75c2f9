/*
 * Integer ids for data-binding variable names; DataBinderMapperImpl maps these ids back to the
 * names.
 */
package com.garrilix.show;

public class BR {
  public static final int _all = 0;

  public static final int callback = 1;

  public static final int click = 2;

  public static final int item = 4;

  public static final int resource = 5;

  public static final int vm = 6;
}
