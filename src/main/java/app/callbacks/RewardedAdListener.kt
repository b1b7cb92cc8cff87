/*
 * Marks the view model's rewardedAdHidden flag true once a reward is earned, then after a pause
 * read from shared preferences resets it from whether the activity still holds a rewarded ad.
 */
package app.callbacks

import androidx.lifecycle.lifecycleScope
import app.adapter.SharedPrefs
import com.evdavik.translator.MainActivity
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

class RewardedAdListener(private val activity: MainActivity) : OnUserEarnedRewardListener {


    override fun onUserEarnedReward(reward: RewardItem) {
        Timber.d("rewarded amount ${reward.amount}")
        activity.viewModel.rewardedAdHidden.value = true

        activity.lifecycleScope.launch {
            // With no stored ads_pause_time the pause is 1000 * 60 = 60000 ms, one minute.
            delay(SharedPrefs.prefs.getLong("ads_pause_time", 1000L * 60))
            // The flag stays true only if no ad is loaded when the pause ends.
            activity.viewModel.rewardedAdHidden.value = activity.rewardedAd == null
        }
    }
}
