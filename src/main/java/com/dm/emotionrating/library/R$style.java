package com.dm.emotionrating.library;

/**
 * Style resource ID for the library's single theme, EmotionRatingTheme.
 */
public final class R$style {
  public static final int EmotionRatingTheme = 2131951864;
}
