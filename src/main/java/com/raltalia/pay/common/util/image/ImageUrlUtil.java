package com.raltalia.pay.common.util.image;

/**
 * Picture addresses as the server keeps them: a field may hold several addresses separated by
 * commas, or a list written as "[a, b]"; a single view shows the first.
 */
public class ImageUrlUtil {

    /** The first address of a comma-separated picture field. */
    public static String getImageUrl(String picPath) {
        return picPath == null ? null : picPath.split(",")[0].trim();
    }

    /** The first address of a picture list, with its brackets. */
    public static String getFullUrl(String resPic) {
        return resPic == null ? null : getImageUrl(resPic.replace("[", "").replace("]", ""));
    }
}
