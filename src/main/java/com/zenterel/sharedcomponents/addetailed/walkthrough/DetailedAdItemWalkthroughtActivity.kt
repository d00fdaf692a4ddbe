/*
 * Shows a two-page swipeable walkthrough of job-ad actions, saving and sharing, and returns
 * RESULT_OK when the user taps the finish button. onCreate inflates the layout and wires the
 * pager, its dot indicator and a page-change callback. That callback sets the single bottom
 * button's label and click action for the selected page and logs a screen view. The injected
 * fragment lifecycle callback is registered only between onStart and onStop.
 */
package com.zenterel.sharedcomponents.addetailed.walkthrough

import android.app.Activity
import android.os.Bundle
import android.text.SpannableString
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import com.zenterel.analytics.AnalyticsType
import com.zenterel.analytics.events.LifecycleEvents
import com.zenterel.core.localizations.Strings
import com.zenterel.core.utils.extension.makeBoldSpan
import com.zenterel.sharedcomponents.databinding.FragmentDetailedAdWalkthroughBinding
import androidx.viewpager2.widget.ViewPager2
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named

class DetailedAdItemWalkthroughtActivity : AppCompatActivity() {
    private val analytics by inject<AnalyticsType>(named("analytics"))
    /**
     * Injected without a qualifier, unlike analytics above.
     */
    private val fragmentLifecycleCallback by inject<FragmentManager.FragmentLifecycleCallbacks>()

    lateinit var binding: FragmentDetailedAdWalkthroughBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentDetailedAdWalkthroughBinding.inflate(this.layoutInflater)
        setContentView(binding.root)
        setViewPager()
    }

    override fun onStart() {
        super.onStart()
        // The true flag makes the callback fire for nested child fragments too; the matching
        // unregister in onStop keeps one registration per start/stop cycle.
        supportFragmentManager.registerFragmentLifecycleCallbacks(fragmentLifecycleCallback, true)
    }

    override fun onStop() {
        super.onStop()
        supportFragmentManager.unregisterFragmentLifecycleCallbacks(fragmentLifecycleCallback)
    }

    private fun setViewPager() {
        val adapter =
            DetailedAdItemWalkthroughAdapter()
        adapter.submitList(getPages())
        binding.fgDetailedAdWalkthroughRv.let { vp ->
            vp.adapter = adapter
            binding.fgDetailedAdWalkthroughDots.setViewPager2(vp)
            // The button's text and listener are set only from this callback, so the button
            // depends on onPageSelected being reported for the page on screen.
            vp.registerOnPageChangeCallback(OnPageChangeCallback())
        }
    }

    /**
     * Order matters: the page callback treats position 0 as the save page with a Next button and
     * every other position as the last page.
     */
    private fun getPages(): List<WalkthroughPage> {
        return listOf(
            WalkthroughPage(
                title = Strings.walkthrough_save_job_title(this),
                animation = WalkthroughPage.WalkthroughAnimation.Heart,
                description =
                makeBoldSpan(
                    SpannableString(Strings.walkthrough_save_job_description(this)),
                    listOf(
                        Strings.walkthrough_save_job_description_emphasize_save(this),
                        Strings.walkthrough_save_job_description_emphasize_platform(this),
                    ),
                ),
            ),
            WalkthroughPage(
                title = Strings.walkthrough_share_job_title(this),
                animation = WalkthroughPage.WalkthroughAnimation.Share,
                description =
                makeBoldSpan(
                    SpannableString(Strings.walkthrough_share_job_description(this)),
                    listOf(Strings.walkthrough_share_job_description_emphasize_mail(this)),
                ),
            ),
        )
    }

    // Back steps to the previous page instead of closing the walkthrough
    override fun onBackPressed() {
        binding.fgDetailedAdWalkthroughRv.apply {
            // On the first page the press is swallowed, so back never closes the walkthrough and
            // never sets a result.
            if (currentItem > 0) {
                currentItem -= 1
            }
        }
    }

    inner class OnPageChangeCallback : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // Picks label, analytics screen name and click action by position: 0 gives Next, which
            // jumps to page 1, and any other position gives Finish.
            val (button, analyticsEvent, clickListener) =
                if (position == 0) {
                    Triple(
                        Strings.walkthrough_next_button(this@DetailedAdItemWalkthroughtActivity),
                        ANALYTICS_WALKTHROUGH_1,
                        {
                            // The fixed index 1 matches the two-page list built by getPages.
                            binding.fgDetailedAdWalkthroughRv.currentItem = 1
                        },
                    )
                } else {
                    Triple(
                        Strings.walkthrough_finish_button(this@DetailedAdItemWalkthroughtActivity),
                        ANALYTICS_WALKTHROUGH_2,
                        {
                            // The result is set before finish so the caller receives RESULT_OK.
                            setResult(Activity.RESULT_OK)
                            finish()
                        },
                    )
                }
            // The listener is replaced on every page change, so the one button always acts for the
            // current page; a screen view is logged on each selection, revisits included.
            binding.fgDetailedAdWalkthroughBt.let {
                analytics.track(LifecycleEvents.ScreenViewed(analyticsEvent))
                it.text = button
                it.setOnClickListener { clickListener() }
            }
        }
    }

    companion object {
        /**
         * Screen names sent with ScreenViewed: the first for page 0, the second for every later
         * page.
         */
        private const val ANALYTICS_WALKTHROUGH_1 = "walkthrough_screen1"
        private const val ANALYTICS_WALKTHROUGH_2 = "walkthrough_screen2"
    }
}
