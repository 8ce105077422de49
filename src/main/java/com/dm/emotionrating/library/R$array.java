package com.dm.emotionrating.library;

/**
 * Array resource IDs for the gradient colours of each grade, zero through five.
 */
public final class R$array {
  public static final int defaultFiveGradeGradientColors = 2130903046;

  public static final int defaultFourGradeGradientColors = 2130903047;

  public static final int defaultOneGradeGradientColors = 2130903048;

  public static final int defaultThreeGradeGradientColors = 2130903049;

  public static final int defaultTwoGradeGradientColors = 2130903050;

  public static final int defaultZeroGradeGradientColors = 2130903051;
}
