/*
 * Exposes a shared static array of three identical gallery_picidentity resource values.
 */
package com.raltalia.pay.moudle.model;

public class ImgUrl {
    public static int[] covers = { com.raltalia.pay.R.drawable.gallery_picidentity, com.raltalia.pay.R.drawable.gallery_picidentity,
    	com.raltalia.pay.R.drawable.gallery_picidentity };

}
