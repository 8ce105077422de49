package com.valtetra.floatingsearchview;

/**
 * String resource IDs; their values resolve at runtime by locale.
 */
public final class R$string {
  public static final int message_import = 2131886400;

  public static final int untitled = 2131886730;
}
