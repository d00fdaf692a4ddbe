/*
 * Hosts a two-page walkthrough in a ViewPager2 with page dots and a single action button. onCreate
 * inflates the binding and then calls setViewPager. setViewPager fills the adapter with pages
 * built from localized strings and registers OnPageChangeCallback. On each page change, that
 * callback relabels the button, sends screen-view events to both analytics clients and swaps the
 * button's click action. The last page's button sets RESULT_OK and finishes, while back steps to
 * earlier pages. An injected fragment lifecycle callback stays registered between onStart and
 * onStop.
 */
package com.zenterel.jobdetails.addetailed.walkthrough

import android.app.Activity
import android.os.Bundle
import android.text.SpannableString
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.widget.ViewPager2
import com.zenterel.analytics.events.ContentType
import com.zenterel.analytics.events.TrackContentInfo
import com.zenterel.analytics.legacy.AnalyticsType
import com.zenterel.analytics.legacy.events.LifecycleEvents
import com.zenterel.analytics.rudderstack.RudderstackClientType
import com.zenterel.core.localizations.Strings
import com.zenterel.core.utils.extension.makeBoldSpan
import com.zenterel.jobdetails.databinding.FragmentDetailedAdWalkthroughBinding
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named

class DetailedAdItemWalkthroughtActivity : AppCompatActivity() {

    /**
     * Both clients are resolved by named Koin qualifiers, and onPageSelected sends one event to
     * each.
     */
    private val analytics by inject<AnalyticsType>(named("analytics"))
    private val tracking by inject<RudderstackClientType>(named("tracking"))
    private val fragmentLifecycleCallback: FragmentManager.FragmentLifecycleCallbacks by inject()

    /**
     * It is assigned in onCreate before setViewPager runs, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentDetailedAdWalkthroughBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentDetailedAdWalkthroughBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setViewPager()
    }

    override fun onStart() {
        super.onStart()
        // Passing true also covers fragments in child fragment managers. Pairing this call with
        // the unregister in onStop keeps a single registration while the activity is started.
        supportFragmentManager.registerFragmentLifecycleCallbacks(fragmentLifecycleCallback, true)
    }

    override fun onStop() {
        super.onStop()
        supportFragmentManager.unregisterFragmentLifecycleCallbacks(fragmentLifecycleCallback)
    }

    private fun setViewPager() {
        with(binding) {
            fgDetailedAdWalkthroughRv.run {
                // A new adapter is created on each onCreate. The order of getPages decides which
                // page the callback treats as the first.
                adapter = DetailedAdItemWalkthroughAdapter().apply { submitList(getPages()) }
                fgDetailedAdWalkthroughDots.setViewPager2(fgDetailedAdWalkthroughRv)
                registerOnPageChangeCallback(OnPageChangeCallback())
            }
        }
    }

    /**
     * Page order matters, because OnPageChangeCallback treats position 0 as the save page with a
     * Next button and any other position as the last page. Each description is a SpannableString
     * that is passed, together with its key phrases, to makeBoldSpan.
     */
    private fun getPages() = listOf(
        WalkthroughPage(
            title = Strings.walkthrough_save_job_title(this@DetailedAdItemWalkthroughtActivity),
            animation = WalkthroughPage.WalkthroughAnimation.Heart,
            description = SpannableString(Strings.walkthrough_save_job_description(this))
                .makeBoldSpan(
                    listOf(
                        Strings.walkthrough_save_job_description_emphasize_save(this),
                        Strings.walkthrough_save_job_description_emphasize_platform(this)
                    )
                )
        ),
        WalkthroughPage(
            title = Strings.walkthrough_share_job_title(this@DetailedAdItemWalkthroughtActivity),
            animation = WalkthroughPage.WalkthroughAnimation.Share,
            description = SpannableString(Strings.walkthrough_share_job_description(this))
                .makeBoldSpan(
                    listOf(Strings.walkthrough_share_job_description_emphasize_mail(this))
                )
        )
    )

    // Back goes to the previous page and never leaves the walkthrough
    override fun onBackPressed() {
        with(binding.fgDetailedAdWalkthroughRv) {
            // At position 0 the press does nothing, so the screen is closed through the finish
            // button.
            if (currentItem > 0) {
                currentItem--
            }
        }
    }

    inner class OnPageChangeCallback : ViewPager2.OnPageChangeCallback() {

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)

            // Position 0 gives the Next label, walkthrough_screen1 and a jump to page 1. Every
            // other position, here only 1, gives the Finish label, walkthrough_screen2 and closing
            // with RESULT_OK. For example, swiping back from 1 to 0 relabels the button Next and
            // sends screen1 again.
            val (buttonText, analyticsScreenName, onClick) = if (position == 0) {
                Triple(
                    Strings.walkthrough_next_button(this@DetailedAdItemWalkthroughtActivity),
                    ANALYTICS_WALKTHROUGH_1
                ) { binding.fgDetailedAdWalkthroughRv.currentItem = 1 }
            } else {
                Triple(
                    Strings.walkthrough_finish_button(this@DetailedAdItemWalkthroughtActivity),
                    ANALYTICS_WALKTHROUGH_2
                ) {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }

            // Screen views are tracked on every selection, repeats included. setOnClickListener
            // replaces the previous page's action instead of adding another.
            with(binding.fgDetailedAdWalkthroughBt) {
                analytics.track(LifecycleEvents.ScreenViewed(analyticsScreenName))
                tracking.screen(
                    screenName = analyticsScreenName,
                    contentInfo = TrackContentInfo(contentType = ContentType.JobOffer)
                )
                setText(buttonText)
                setOnClickListener { onClick() }
            }
        }
    }

    companion object {
        /**
         * These screen names are sent to both analytics.track and tracking.screen.
         */
        private const val ANALYTICS_WALKTHROUGH_1 = "walkthrough_screen1"
        private const val ANALYTICS_WALKTHROUGH_2 = "walkthrough_screen2"
    }
}
