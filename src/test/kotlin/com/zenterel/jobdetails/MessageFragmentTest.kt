/*
 * Hosts MessageFragment, with "Hello" as its starting text, in a bare AppCompat activity. It
 * checks the length counter: 5 at start, and input of 1001 characters cut to 1000 with the counter
 * at 1000 in the error red. Expected counter text comes from the app's own Strings formatter, so
 * only the number is really under test.
 */
package com.zenterel.jobdetails

import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.textfield.TextInputEditText
import com.zenterel.core.localizations.Strings
import com.zenterel.jobdetails.addetailed.twoca.message.MessageFragment
import com.zenterel.jobdetails.addetailed.twoca.message.MessageFragmentArgs
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Host for the message editor: the app theme (with its action bar) and an empty content frame. */
class MessageTestActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate, so the AppCompat window decor and its action bar
        // are built from it.
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MessageFragmentTest {

    @Test
    fun messageStopsAtThousandCharactersAndTheCounterTurnsRed() {
        // setup() takes the activity through create, start and resume.
        val activity = Robolectric.buildActivity(MessageTestActivity::class.java).setup().get()
        val fragment = MessageFragment().apply { arguments = MessageFragmentArgs("Hello").toBundle() }
        // commitNow adds the fragment synchronously. Idling the looper then runs any work the
        // fragment posted.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        val view = fragment.requireView()
        val editor = view.findViewById<TextInputEditText>(R.id.edit_text_message)
        val counter = view.findViewById<TextView>(R.id.message_text_limit)
        // "Hello" has five characters, hence the counter reads 5.
        assertEquals(Strings.message_to_recruiter_text_limit(activity, "5"), counter.text.toString())

        editor.setText("a".repeat(1001))

        // Input one character past the limit is cut to exactly 1000.
        assertEquals(1000, editor.text!!.length)
        assertEquals(Strings.message_to_recruiter_text_limit(activity, "1000"), counter.text.toString())
        assertEquals(ResourcesCompat.getColor(activity.resources, R.color.red_error, null), counter.currentTextColor)
    }
}
