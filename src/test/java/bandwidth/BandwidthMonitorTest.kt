package bandwidth

import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BandwidthMonitorTest {
    @Before
    fun resetModel() {
        WestwoodModel.sampleCount = 0
        WestwoodModel.filteredBandwidth = 0.0
        WestwoodModel.smoothedBandwidth = 0.0
    }

    @Test
    fun updateGivesThroughputAndEstimateInMegabitsPerSecond() {
        val monitor = BandwidthMonitor()
        monitor.update(1024L * 1024L, 1.0)
        assertEquals(8.0, monitor.throughput, 1e-9)
        assertEquals(8.0, monitor.estimate, 1e-9)
    }

    @Test
    fun laterSamplesAreFilteredThenSmoothed() {
        val model = WestwoodModel()
        assertEquals(8.0, model.estimate(524288.0, 0.5), 1e-9)
        // filtered 8 * 0.75 + 4 * 0.25 = 7, smoothed 8 * 0.75 + 7 * 0.25 = 7.75
        assertEquals(7.75, model.estimate(262144.0, 0.5), 1e-9)
        assertEquals(2, WestwoodModel.sampleCount)
    }

    @Test
    fun tooShortSampleIsRejectedWithoutCountingAndZeroDurationIsIgnored() {
        assertEquals(-100.0, WestwoodModel().estimate(1000.0, 1e-5), 0.0)
        assertEquals(0, WestwoodModel.sampleCount)
        val monitor = BandwidthMonitor()
        monitor.update(1000L, 0.0)
        assertEquals(0.0, monitor.throughput, 0.0)
    }
}
