package com.obrevel.panter;

public final class R {
  /**
   * Single-entry attribute set; MaxHeightScrollView_maxHeight indexes its only element, 0.
   */
  public static final class styleable {
    public static final int[] MaxHeightScrollView = new int[] { 2130969534 };

    public static final int MaxHeightScrollView_maxHeight = 0;
  }
}
