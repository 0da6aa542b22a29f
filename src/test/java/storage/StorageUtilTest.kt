package storage

import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class StorageUtilTest {
    @Test
    fun withoutAConfiguredBackendTheNoopStoreKeepsNothing() {
        assertTrue(StorageUtil.getStorage() is NoopStorage)
        assertFalse(StorageUtil.saveSerializable("k", "v", 1000L))
        assertNull(StorageUtil.getSerializable("k"))
        assertTrue(StorageUtil.removeSerializable("k"))
    }
}
