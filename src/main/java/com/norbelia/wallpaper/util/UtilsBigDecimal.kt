/*
 * Does double arithmetic through BigDecimal.valueOf, which starts from each double's shortest
 * decimal string. The result is then truncated toward zero to a fixed scale and converted back to
 * double. add, sub and div keep DECIMAL_POINT_NUMBER places, while mul takes its scale from the
 * caller.
 */
package com.norbelia.wallpaper.util

import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.jvm.JvmStatic

object UtilsBigDecimal {
    //默认保留的小数位数
    const val DECIMAL_POINT_NUMBER = 1

    /**
     * 加法运算
     * @param d1
     * @param d2
     */
    @JvmStatic
    fun add(d1: Double, d2: Double): Double {
        val b1 = BigDecimal.valueOf(d1)
        val b2 = BigDecimal.valueOf(d2)
        // RoundingMode.DOWN truncates toward zero: 1.26 + 0.1 = 1.36 becomes 1.3, and -1.36 would
        // become -1.3.
        return b1.add(b2).setScale(DECIMAL_POINT_NUMBER, RoundingMode.DOWN).toDouble()
    }

    /**
     * 减法运算
     * @param d1        被减数
     * @param d2        减数
     */
    @JvmStatic
    fun sub(d1: Double, d2: Double): Double {
        val b1 = BigDecimal.valueOf(d1)
        val b2 = BigDecimal.valueOf(d2)
        return b1.subtract(b2).setScale(DECIMAL_POINT_NUMBER, RoundingMode.DOWN).toDouble()
    }


    @JvmStatic
    fun mul(d1: Double, d2: Double, decimalPoint: Int): Double {
        val b1 = BigDecimal.valueOf(d1)
        val b2 = BigDecimal.valueOf(d2)
        // A negative decimalPoint truncates to the left of the point; for example, scale -1 turns
        // 123.0 into 120.0.
        return b1.multiply(b2).setScale(decimalPoint, RoundingMode.DOWN).toDouble()
    }

    /**
     * 除法运算
     * @param d1    被除数
     * @param d2    除数
     */
    @JvmStatic
    fun div(d1: Double, d2: Double): Double {
        val b1 = BigDecimal.valueOf(d1)
        val b2 = BigDecimal.valueOf(d2)
        // A zero divisor throws ArithmeticException, and 10.0 / 3.0 gives 3.3 at scale 1.
        return b1.divide(b2, DECIMAL_POINT_NUMBER, RoundingMode.DOWN).toDouble()
    }


}
