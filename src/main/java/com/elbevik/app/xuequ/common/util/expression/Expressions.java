/*
 * Holds the emoticon tables as two parallel pairs: expressionImgs with expressionImgNames (24
 * entries each) and expressionImgs1 with expressionImgNames1 (8 entries each). ExpressionUtil
 * finds names[i] in the text and draws images[i], so each pair must keep equal length and the same
 * order. The arrays are public and not final, so a change made anywhere affects every later
 * lookup.
 */
package com.elbevik.app.xuequ.common.util.expression;

import com.elbevik.app.xuequ.common.R;

/**
 * The emoticons of the comment input: two pages, each a list of images with the names that stand
 * for them in the text (the first page shows exactly 24). Names and images match by index.
 */
public class Expressions {

    /**
     * Index i here is drawn for expressionImgNames[i]; for example "[e05]" at index 4 maps to
     * common_expression_05.
     */
    public static int[] expressionImgs = {
            R.drawable.common_expression_01, R.drawable.common_expression_02, R.drawable.common_expression_03,
            R.drawable.common_expression_04, R.drawable.common_expression_05, R.drawable.common_expression_06,
            R.drawable.common_expression_07, R.drawable.common_expression_08, R.drawable.common_expression_09,
            R.drawable.common_expression_10, R.drawable.common_expression_11, R.drawable.common_expression_12,
            R.drawable.common_expression_13, R.drawable.common_expression_14, R.drawable.common_expression_15,
            R.drawable.common_expression_16, R.drawable.common_expression_17, R.drawable.common_expression_18,
            R.drawable.common_expression_19, R.drawable.common_expression_20, R.drawable.common_expression_21,
            R.drawable.common_expression_22, R.drawable.common_expression_23, R.drawable.common_expression_24
    };

    /**
     * Every name is bracketed, five characters long and distinct, so no name is a substring of
     * another and the substring search never matches one name inside another.
     */
    public static String[] expressionImgNames = {
            "[e01]", "[e02]", "[e03]", "[e04]", "[e05]", "[e06]",
            "[e07]", "[e08]", "[e09]", "[e10]", "[e11]", "[e12]",
            "[e13]", "[e14]", "[e15]", "[e16]", "[e17]", "[e18]",
            "[e19]", "[e20]", "[e21]", "[e22]", "[e23]", "[e24]"
    };

    /**
     * The second page is matched after the first, and its numbering continues from 25: index 0
     * here pairs with "[e25]".
     */
    public static int[] expressionImgs1 = {
            R.drawable.common_expression_25, R.drawable.common_expression_26, R.drawable.common_expression_27,
            R.drawable.common_expression_28, R.drawable.common_expression_29, R.drawable.common_expression_30,
            R.drawable.common_expression_31, R.drawable.common_expression_32
    };

    /**
     * Must stay the same length as expressionImgs1; a longer names array makes ExpressionUtil
     * index past the end of the images array.
     */
    public static String[] expressionImgNames1 = {
            "[e25]", "[e26]", "[e27]", "[e28]", "[e29]", "[e30]",
            "[e31]", "[e32]"
    };
}
