/*
 * Inflates the home page layout through its generated binding and checks that each of its ten
 * fields resolved.
 */
package com.selvarix.qmw.databinding

import android.view.LayoutInflater
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FragmentHomepageBindingTest {
    @Test
    fun inflatesAndFindsItsTenViews() {
        val binding = FragmentHomepageBinding.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()))
        val views = listOf(binding.indicator1, binding.indicator2, binding.indicator3, binding.llIndicator,
            binding.rvLatestUpdateList, binding.rvRemBookList, binding.tvLatestUpdateTitle, binding.tvMore,
            binding.tvMore1, binding.vpBanner)
        assertTrue(views.all { it != null })
        // A set of ten distinct views shows that no two fields point at the same view.
        assertEquals(10, views.toSet().size)
    }
}
