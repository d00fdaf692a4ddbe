// Stand-in for the view accessors that the Kotlin Android Extensions plugin (removed from Kotlin) generated for
// layout view_disabled_shortlist: only the ones com.zenterel.shortlist.disabled.DisabledShortlistView reads.
package kotlinx.android.synthetic.main.view_disabled_shortlist.view

import android.view.View
import android.widget.TextView
import androidx.core.widget.ContentLoadingProgressBar
import com.google.android.material.switchmaterial.SwitchMaterial
import com.zenterel.shortlist.R

val View.view_disabled_shortlist_switch: SwitchMaterial
    get() = findViewById(R.id.view_disabled_shortlist_switch)

val View.view_disabled_shortlist_progress_bar: ContentLoadingProgressBar
    get() = findViewById(R.id.view_disabled_shortlist_progress_bar)

val View.view_disabled_shortlist_tv_more_info: TextView
    get() = findViewById(R.id.view_disabled_shortlist_tv_more_info)
