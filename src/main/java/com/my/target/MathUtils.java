package com.my.target;

public class MathUtils {

    /**
     * 0 when the two are equal, below 0 when the first is smaller, above 0 when it is larger.
     */
    public static int compare(float first, float second) {
        return Float.compare(first, second);
    }
}
