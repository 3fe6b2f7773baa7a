/*
 * Writes an UpgradeBean to a Parcel and reads it back through CREATOR, expecting an equal bean.
 */
package com.selvarix.qmw.homepage.bean

import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UpgradeBeanTest {
    @Test
    fun survivesAParcel() {
        val bean = UpgradeBean(1, "1.2.0", "修复问题", "https://app.example/app.apk", "ad", "splash", "reward", "feed", "screen", 3)
        val parcel = Parcel.obtain()
        bean.writeToParcel(parcel, 0)
        // Rewinds to the start, because reading from the write position would find no data.
        parcel.setDataPosition(0)
        assertEquals(bean, UpgradeBean.CREATOR.createFromParcel(parcel))
        parcel.recycle()
    }
}
