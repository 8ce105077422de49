package com.dm.emotionrating.library;

/**
 * Integer resource for the animation duration, the library's only integer.
 */
public final class R$integer {
  public static final int animation_duration = 2131427330;
}
