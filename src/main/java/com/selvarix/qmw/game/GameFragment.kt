/*
 * Runs a three-level spot-the-difference screen in which tapping a marked area reveals its marker,
 * counts it once and refreshes a progress readout for the level being shown. Each level's state
 * lives in parallel maps keyed by level number 1 to 3: a fixed total, a found count, the set of
 * marker IDs already tapped and the tappable views. Taps go through handleMarkerClick, which
 * updates those maps and then calls updateProgress. switchToNextLevel and resetGame change
 * currentLevel and visibility, and both end in updateProgress so the readout matches the level on
 * screen.
 */
package com.selvarix.qmw.game

import android.util.Log
import android.view.View
import com.selvarix.qmw.R
import com.selvarix.qmw.ad.AdUtil
import com.selvarix.qmw.base.EngineFragment
import com.selvarix.qmw.databinding.FragmentGameBinding
import com.selvarix.qmw.splash.SerialConfig

class GameFragment : EngineFragment<FragmentGameBinding>(
    R.layout.fragment_game
) {

    // 每个关卡的总差异处数
    private val levelTotalCounts = mapOf(1 to 4, 2 to 3, 3 to 3)
    // 每个关卡当前已找到的差异处数
    private val levelFoundCounts = mutableMapOf(1 to 0, 2 to 0, 3 to 0)
    // 每个关卡已点击过的标记ID集合
    private val levelClickedMarkers = mutableMapOf<Int, MutableSet<Int>>(1 to mutableSetOf(), 2 to mutableSetOf(), 3 to mutableSetOf())
    // 每个关卡的点击区域Map，key为标记ID，value为对应的点击View
    private val levelClickAreaViews = mutableMapOf<Int, MutableMap<Int, View>>()
    // 当前关卡
    private var currentLevel = 1

    /**
     * The listeners must be set before any tap; the first updateProgress shows level 1 as 0 of 4
     * with an empty bar.
     */
    override fun initView() {
        // 初始化所有组件
        setupClickListeners()
        updateProgress()
    }

    override fun initData() {

    }

    /**
     * 设置点击监听器
     */
    private fun setupClickListeners() {
        // 添加第一关的点击区域到Map
        levelClickAreaViews[1] = mutableMapOf(
            1 to binding.clickArea1,
            2 to binding.clickArea2,
            3 to binding.clickArea3,
            4 to binding.clickArea4
        )

        // 添加第二关的点击区域到Map
        levelClickAreaViews[2] = mutableMapOf(
            1 to binding.clickArea21,
            2 to binding.clickArea22,
            3 to binding.clickArea23
        )

        // 添加第三关的点击区域到Map
        levelClickAreaViews[3] = mutableMapOf(
            1 to binding.clickArea31,
            2 to binding.clickArea32,
            3 to binding.clickArea33
        )

        //第一关点击区域
        binding.clickArea1.setOnClickListener {
            // Each listener passes its level, its marker ID and the top image to reveal; the level
            // comes from the listener, not from currentLevel.
            Log.d("GameFragment", "点击了第一关区域1")
            handleMarkerClick(1, 1, binding.ivTop1)
        }
        binding.clickArea2.setOnClickListener {
            Log.d("GameFragment", "点击了第一关区域2")
            handleMarkerClick(1, 2, binding.ivTop2)
        }
        binding.clickArea3.setOnClickListener {
            Log.d("GameFragment", "点击了第一关区域3")
            handleMarkerClick(1, 3, binding.ivTop3)
        }
        binding.clickArea4.setOnClickListener {
            Log.d("GameFragment", "点击了第一关区域4")
            handleMarkerClick(1, 4, binding.ivTop4)
        }

        //第二关点击区域
        binding.clickArea21.setOnClickListener {
            Log.d("GameFragment", "点击了第二关区域1")
            handleMarkerClick(2, 1, binding.ivTop21)
        }
        binding.clickArea22.setOnClickListener {
            Log.d("GameFragment", "点击了第二关区域2")
            handleMarkerClick(2, 2, binding.ivTop22)
        }
        binding.clickArea23.setOnClickListener {
            Log.d("GameFragment", "点击了第二关区域3")
            handleMarkerClick(2, 3, binding.ivTop23)
        }

        //第三关点击区域
        binding.clickArea31.setOnClickListener {
            Log.d("GameFragment", "点击了第三关区域1")
            handleMarkerClick(3, 1, binding.ivTop31)
        }
        binding.clickArea32.setOnClickListener {
            Log.d("GameFragment", "点击了第三关区域2")
            handleMarkerClick(3, 2, binding.ivTop32)
        }
        binding.clickArea33.setOnClickListener {
            Log.d("GameFragment", "点击了第三关区域3")
            handleMarkerClick(3, 3, binding.ivTop33)
        }

        //点击通关按钮
        binding.btnNextLevel.setOnClickListener {
            // The level switch runs first whether or not the current level is complete. The
            // full-screen ad is requested only when adFlag is 1, even on level 3 where the switch
            // changes nothing. Both callbacks are empty, so the ad's outcome has no effect on the
            // game.
            switchToNextLevel()
            if (SerialConfig.adFlag == 1) {
                AdUtil.requestScreenAd(requireActivity(), object : AdUtil.AdListener{
                    override fun onSuccess() {
                    }
                    override fun onFailure() {
                    }
                })
            }
        }

        //点击重玩按钮
        binding.btnReplay.setOnClickListener {
            // Returns to level 1 with every count, marker and area restored.
            resetGame()
        }
    }

    /**
     * 统一处理标记点击
     */
    private fun handleMarkerClick(level: Int, markerId: Int, markerView: View) {
        // This is read before the duplicate check but written back only when a new marker is
        // counted.
        val foundCount = levelFoundCounts[level] ?: 0
        Log.d("GameFragment", "handleMarkerClick: level=$level, markerId=$markerId, foundCount=$foundCount")
        val clickedSet = levelClickedMarkers[level]
        // 检查是否已经点击过，且关卡存在
        if (clickedSet != null && !clickedSet.contains(markerId)) {
            clickedSet.add(markerId)
            // 显示对应的标记
            markerView.visibility = View.VISIBLE
            // 禁用已点击的标记
            levelClickAreaViews[level]?.get(markerId)?.isClickable = false
            levelClickAreaViews[level]?.get(markerId)?.isEnabled = false
            // 更新进度
            levelFoundCounts[level] = foundCount + 1
            Log.d("GameFragment", "更新后的关卡$level foundCount=${levelFoundCounts[level]}")
            // updateProgress reads currentLevel, not this level argument, so it redraws the level
            // currently set.
            updateProgress()
        } else {
            Log.d("GameFragment", "关卡$level 标记 $markerId 已经点击过或关卡不存在")
        }
    }

    /**
     * 切换到下一关
     */
    private fun switchToNextLevel() {
        // Each branch shows only the new level's top row and bottom image and hides the other two
        // levels.
        when (currentLevel) {
            1 -> {
                currentLevel = 2
                binding.llTop2.visibility = View.VISIBLE
                binding.ivImageBottom2.visibility = View.VISIBLE
                binding.llTop1.visibility = View.GONE
                binding.ivImageBottom1.visibility = View.GONE
                binding.llTop3.visibility = View.GONE
                binding.ivImageBottom3.visibility = View.GONE
                Log.d("GameFragment", "切换到第二关")
            }
            2 -> {
                currentLevel = 3
                binding.llTop3.visibility = View.VISIBLE
                binding.ivImageBottom3.visibility = View.VISIBLE
                binding.llTop1.visibility = View.GONE
                binding.ivImageBottom1.visibility = View.GONE
                binding.llTop2.visibility = View.GONE
                binding.ivImageBottom2.visibility = View.GONE
                Log.d("GameFragment", "切换到第三关")
            }
            3 -> {
                // 已经是最后一关
                Log.d("GameFragment", "已经是最后一关")
                // Returning here skips the label and progress refresh below.
                return
            }
        }
        // The new level keeps any found count it already has, since only resetGame zeroes counts.
        binding.tvLevel.text = "第${currentLevel}关"
        updateProgress()
    }

    /**
     * 重置游戏到第一关
     */
    private fun resetGame() {
        Log.d("GameFragment", "重置游戏")
        currentLevel = 1
        // 重置所有关卡的进度
        levelFoundCounts[1] = 0
        levelFoundCounts[2] = 0
        levelFoundCounts[3] = 0
        // 清空所有关卡的点击记录
        levelClickedMarkers[1]?.clear()
        levelClickedMarkers[2]?.clear()
        levelClickedMarkers[3]?.clear()
        // 隐藏所有标记
        binding.ivTop1.visibility = View.INVISIBLE
        binding.ivTop2.visibility = View.INVISIBLE
        binding.ivTop3.visibility = View.INVISIBLE
        binding.ivTop4.visibility = View.INVISIBLE
        binding.ivTop21.visibility = View.INVISIBLE
        binding.ivTop22.visibility = View.INVISIBLE
        binding.ivTop23.visibility = View.INVISIBLE
        binding.ivTop31.visibility = View.INVISIBLE
        binding.ivTop32.visibility = View.INVISIBLE
        binding.ivTop33.visibility = View.INVISIBLE
        // 重新启用所有点击区域
        binding.clickArea1.isClickable = true
        binding.clickArea1.isEnabled = true
        binding.clickArea2.isClickable = true
        binding.clickArea2.isEnabled = true
        binding.clickArea3.isClickable = true
        binding.clickArea3.isEnabled = true
        binding.clickArea4.isClickable = true
        binding.clickArea4.isEnabled = true
        binding.clickArea21.isClickable = true
        binding.clickArea21.isEnabled = true
        binding.clickArea22.isClickable = true
        binding.clickArea22.isEnabled = true
        binding.clickArea23.isClickable = true
        binding.clickArea23.isEnabled = true
        binding.clickArea31.isClickable = true
        binding.clickArea31.isEnabled = true
        binding.clickArea32.isClickable = true
        binding.clickArea32.isEnabled = true
        binding.clickArea33.isClickable = true
        binding.clickArea33.isEnabled = true
        // 显示第一关图片
        binding.llTop1.visibility = View.VISIBLE
        binding.ivImageBottom1.visibility = View.VISIBLE
        binding.llTop2.visibility = View.GONE
        binding.ivImageBottom2.visibility = View.GONE
        binding.llTop3.visibility = View.GONE
        binding.ivImageBottom3.visibility = View.GONE
        // 更新关卡显示
        binding.tvLevel.text = "第1关"
        updateProgress()
        Log.d("GameFragment", "游戏已重置到初始状态")
    }

    private fun getCurrentLevel(): Int = currentLevel

    /**
     * 更新进度显示
     */
    private fun updateProgress() {
        val currentLevel = getCurrentLevel()
        // A level with no entry shows a total of 4.
        val total = levelTotalCounts[currentLevel] ?: 4
        val found = levelFoundCounts[currentLevel] ?: 0

        binding.tvProgressone.text = total.toString()
        binding.tvProgresstwo.text = found.toString()
        // 更新进度条
        val progressPercent = if (total > 0) (found * 100 / total) else 0
        binding.progressBar.progress = progressPercent
        // 更新提示文字
        val remaining = total - found
        // Once found reaches the total, the completion message replaces the count of remaining
        // differences.
        if (remaining > 0) {
            binding.tvAchievement.text = "再找出${remaining}处差异可获得\"火眼金睛\"成就"
        } else {
            binding.tvAchievement.text = "恭喜获得\"火眼金睛\"成就！"
        }
    }

}
