package com.valtetra.floatingsearchview;

/**
 * Attribute ID through which a theme can supply the floating search view's style.
 */
public final class R$attr {
  public static final int floatingSearchViewStyle = 2130969056;
}
