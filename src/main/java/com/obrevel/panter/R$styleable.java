package com.obrevel.panter;

/**
 * Single-entry attribute set; MaxHeightScrollView_maxHeight indexes its only element, 0.
 */
public final class R$styleable {
  public static final int[] MaxHeightScrollView = new int[] { 2130969534 };

  public static final int MaxHeightScrollView_maxHeight = 0;
}
