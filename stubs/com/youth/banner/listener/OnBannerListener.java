/*
 * Stand-in for the image carousel com.youth.banner 1.4.x (not served): a tap on an image.
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
