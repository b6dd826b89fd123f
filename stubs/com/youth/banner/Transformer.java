// Stand-in for the Banner v1 name com.youth.banner.Transformer, missing from the served Banner v2:
// the page animations, as v2 page transformers (Banner.setPageTransformer).
package com.youth.banner;

import androidx.viewpager2.widget.ViewPager2;

import com.youth.banner.transformer.DepthPageTransformer;

public class Transformer {
    public static final ViewPager2.PageTransformer DepthPage = new DepthPageTransformer();
}
