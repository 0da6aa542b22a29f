package thread

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

class ThreadUtilTest {
    @Test
    fun namedTaskRunsOnAPoolThreadUnderItsName() {
        val done = CountDownLatch(1)
        var name: String? = null
        assertTrue(ThreadUtil.tryExecuteNamed({ name = Thread.currentThread().name; done.countDown() }, "nw-task", 5))
        assertTrue(done.await(5, TimeUnit.SECONDS))
        assertEquals("nw-task", name)
    }

    @Test
    fun aFailingTaskDoesNotStopThePool() {
        val done = CountDownLatch(1)
        ThreadUtil.executeSafely { throw IllegalStateException("boom") }
        ThreadUtil.executeSafely { done.countDown() }
        assertTrue(done.await(5, TimeUnit.SECONDS))
    }
}
