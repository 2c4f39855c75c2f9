/*
 * Holds integer ids for data-binding property names used by this module.
 */
package com.garrilix.norrelix;

public class BR {
  public static final int _all = 0;

  public static final int click = 2;

  public static final int viewModel = 6;
}
