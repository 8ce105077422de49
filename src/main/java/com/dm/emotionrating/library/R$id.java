package com.dm.emotionrating.library;

/**
 * ID resource named mouth, the only view ID this library declares.
 */
public final class R$id {
  public static final int mouth = 2131362380;
}
