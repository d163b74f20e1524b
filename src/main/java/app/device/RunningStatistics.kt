/*
 * Accumulates running means for three 3-axis readings, each keeping its latest accuracy, and for
 * four single-value readings. It can then snapshot them as SensorData, rounded to three
 * significant digits. Each add call updates only its own count and mean, so no samples are stored.
 * toSensorData can be called at any time and leaves the state untouched.
 */
package app.device

import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode

/** Online mean accumulators. */
internal class RunningStatistics {
    /**
     * Each group pairs a sample count with its means; a count of 0 means the means are still their
     * initial 0.0.
     */
    private var count1 = 0
    private var mean1X = 0.0
    private var mean1Y = 0.0
    private var mean1Z = 0.0
    private var last1 = 0
    private var count2 = 0
    private var mean2X = 0.0
    private var mean2Y = 0.0
    private var mean2Z = 0.0
    private var last2 = 0
    private var count3 = 0
    private var mean3X = 0.0
    private var mean3Y = 0.0
    private var mean3Z = 0.0
    private var last3 = 0
    private var countP = 0
    private var meanP = 0.0
    private var countQ = 0
    private var meanQ = 0.0
    private var countR = 0
    private var meanR = 0.0
    private var countS = 0
    private var meanS = 0.0

    fun add1(x: Float, y: Float, z: Float, accuracy: Int) {
        count1 += 1
        // Incremental mean: after samples 2 then 4, the mean goes from 2.0 to 2.0 + (4 - 2) / 2 =
        // 3.0. The Float minus Double arithmetic runs in Double.
        mean1X += (x - mean1X) / count1
        mean1Y += (y - mean1Y) / count1
        mean1Z += (z - mean1Z) / count1
        // Only the most recent accuracy is kept, not an average.
        last1 = accuracy
    }

    fun add2(x: Float, y: Float, z: Float, accuracy: Int) {
        count2 += 1
        mean2X += (x - mean2X) / count2
        mean2Y += (y - mean2Y) / count2
        mean2Z += (z - mean2Z) / count2
        last2 = accuracy
    }

    fun add3(x: Float, y: Float, z: Float, accuracy: Int) {
        count3 += 1
        mean3X += (x - mean3X) / count3
        mean3Y += (y - mean3Y) / count3
        mean3Z += (z - mean3Z) / count3
        last3 = accuracy
    }

    fun addP(value: Float) {
        countP += 1
        meanP += (value - meanP) / countP
    }

    fun addQ(value: Float) {
        countQ += 1
        meanQ += (value - meanQ) / countQ
    }

    fun addR(value: Float) {
        countR += 1
        meanR += (value - meanR) / countR
    }

    fun addS(value: Float) {
        countS += 1
        meanS += (value - meanS) / countS
    }

    /**
     * Argument order is fixed by SensorData's parameters: P is passed last, after Q, R and S,
     * unlike its declaration order here.
     */
    fun toSensorData(): SensorData =
        SensorData(
            roundedMean(mean1X, count1).toFloat(),
            roundedMean(mean1Y, count1).toFloat(),
            roundedMean(mean1Z, count1).toFloat(),
            last1,
            roundedMean(mean2X, count2).toFloat(),
            roundedMean(mean2Y, count2).toFloat(),
            roundedMean(mean2Z, count2).toFloat(),
            last2,
            roundedMean(mean3X, count3).toFloat(),
            roundedMean(mean3Y, count3).toFloat(),
            roundedMean(mean3Z, count3).toFloat(),
            last3,
            roundedMean(meanQ, countQ).toFloat(),
            roundedMean(meanR, countR).toFloat(),
            roundedMean(meanS, countS).toFloat(),
            roundedMean(meanP, countP).toFloat(),
        )

    private fun roundedMean(mean: Double, count: Int): Double =
        if (count == 0) {
            mean
        } else {
            // BigDecimal(Double) throws NumberFormatException for NaN or infinite means. Otherwise
            // it rounds to 3 significant digits, half up, so 0.12345 becomes 0.123 and 12345.6
            // becomes 12300.0.
            with(BigDecimal(mean)) {
                round(MathContext(3, RoundingMode.HALF_UP))
            }.toDouble()
        }
}
