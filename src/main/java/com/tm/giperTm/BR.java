/*
 * Holds integer IDs for layout binding variables, numbered from zero in alphabetical order of
 * their names, with _all at zero and store at seventeen.
 */
package com.tm.giperTm;

/**
 * A generated class to hold constant values for layout variable IDs.
 *
 */
public class BR {
  public static final int _all = 0;

  public static final int adapter = 1;

  public static final int attribute = 2;

  public static final int availability = 3;

  public static final int brand = 4;

  public static final int category = 5;

  public static final int count = 6;

  public static final int filterValue = 7;

  public static final int group = 8;

  public static final int item = 9;

  public static final int lineVisibility = 10;

  public static final int notifyRequested = 11;

  public static final int order = 12;

  public static final int presenter = 13;

  public static final int progress = 14;

  public static final int promo = 15;

  public static final int selected = 16;

  public static final int store = 17;
}
