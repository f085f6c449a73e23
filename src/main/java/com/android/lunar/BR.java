/*
 * Data binding field-id table; only the catch-all id exists.
 */
package com.android.lunar;

public class BR {
  public static final int _all = 0;
}
