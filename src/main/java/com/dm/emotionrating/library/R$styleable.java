package com.dm.emotionrating.library;

/**
 * Each index constant is a position in the array above it, so both must change together.
 */
public final class R$styleable {
  /**
   * Indexes 0 to 5 follow the alphabetical grade names, not grade order.
   */
  public static final int[] GradientBackgroundView = new int[] { 2130969054, 2130969090, 2130969755, 2130970130, 2130970192, 2130970240 };

  public static final int GradientBackgroundView_fiveGradeGradientColors = 0;

  public static final int GradientBackgroundView_fourGradeGradientColors = 1;

  public static final int GradientBackgroundView_oneGradeGradientColors = 2;

  public static final int GradientBackgroundView_threeGradeGradientColors = 3;

  public static final int GradientBackgroundView_twoGradeGradientColors = 4;

  public static final int GradientBackgroundView_zeroGradeGradientColors = 5;

  /**
   * Index 2, gap, comes after the two platform attributes.
   */
  public static final int[] RatingView = new int[] { 16842964, 16842997, 2130969098 };

  public static final int RatingView_android_background = 0;

  public static final int RatingView_android_layout_height = 1;

  public static final int RatingView_gap = 2;
}
