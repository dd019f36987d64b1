/*
 * A Stack whose push silently drops items once it holds maxSize elements.
 */
package com.raltalia.pay.common.collection;

import java.util.Stack;

public class BoundedStack<T> extends Stack<T> {
    /**
     * Starts at 0, so every push is dropped until setMaxSize raises it.
     */
    int maxSize = 0;

    @Override
        public T push(T o) {
            // The item is returned whether stored or dropped.
            return (maxSize > size()) ? super.push(o) : o;
        }

    public int getMaxSize() {
        return maxSize;
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }
}
