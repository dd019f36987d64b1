/*
 * Stand-in for the dalong CarrouselLayout library's selection listener (com.dalong:carrousellayout,
 * not served).
 */
package com.dalong.carrousellayout;

import android.view.View;

public interface OnCarrouselItemSelectedListener {
    void selected(View item, int position);
}
