/*
 * Integer ids for binding variables, matching the _all, click and vm entries of the mapper's
 * id-to-name table.
 */
package com.norrelix.home;

public class BR {
  public static final int CLICK;

  public static final int ALL;

  public static final int VM;

  static {
    CLICK = 2;
    ALL = 0;
    VM = 6;
  }
}
