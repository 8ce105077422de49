package com.dm.emotionrating.library;

/**
 * Layout resource ID for the emotion view, the library's only layout.
 */
public final class R$layout {
  public static final int view_emotion = 2131558688;
}
