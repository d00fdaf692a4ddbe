/*
 * Shows a horizontal carousel of test cards inside one profile list row. A single
 * InnoTestListAdapter is created per holder and given method references to private forwarders,
 * which read the click and seen callbacks stored by the latest onBind. Each bind swaps those
 * callbacks and submits the item's test list to the same adapter. The companion registers view
 * type 3.
 */
package com.zenterel.profile.main.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zenterel.core.utils.extension.toPx
import com.zenterel.profile.databinding.ViewTestInnoCarrouselSectionBinding
import com.zenterel.profile.main.InnoTestListAdapter
import com.zenterel.profile.main.listitems.TestInnoCarrousel
import com.zenterel.profile.main.listitems.TestInnoItem
import com.zenterel.sharedcomponents.SpacesItemDecorationHorizontal
import com.zenterel.uicommon.utils.ViewHolderBuilder

class InnoTestSectionViewHolder(
    val binding: ViewTestInnoCarrouselSectionBinding
) : ProfileItemListViewHolder<TestInnoCarrousel>(binding) {

    private var onTestClicked: ((TestInnoItem) -> Unit)? = null
    private var onTestSeen: ((TestInnoItem) -> Unit)? = null

    /**
     * Passing method references rather than the nullable fields lets a rebind change callbacks
     * without rebuilding the adapter.
     */
    private val adapter = InnoTestListAdapter(this::onTestClicked, this::onTestSeen)

    /**
     * Added in init, so the 16 dp horizontal spacing is applied once per holder, not per bind.
     */
    init {
        binding.rv.addItemDecoration(SpacesItemDecorationHorizontal(16.toPx.toInt()))
    }

    private fun onTestClicked(testInnoItem: TestInnoItem) {
        onTestClicked?.invoke(testInnoItem)
    }

    private fun onTestSeen(testInnoItem: TestInnoItem) {
        onTestSeen?.invoke(testInnoItem)
    }

    override fun onBind(item: TestInnoCarrousel, listener: ProfileItemListListener?) {
        this.onTestClicked = listener?.onTestClick
        this.onTestSeen = listener?.onTestSeen
        with(binding) {
            rv.adapter = adapter
            adapter.submitList(item.tests)
        }
    }

    /**
     * Only the click callback is cleared; onTestSeen keeps its value until the next onBind.
     */
    fun onUnbind() {
        onTestClicked = null
    }

    companion object : ViewHolderBuilder<ProfileItemListViewHolder<TestInnoCarrousel>> {

        override val viewType: Int = 3

        override fun build(
            inflater: LayoutInflater,
            parent: ViewGroup,
        ): ProfileItemListViewHolder<TestInnoCarrousel> = InnoTestSectionViewHolder(
            ViewTestInnoCarrouselSectionBinding.inflate(
                inflater,
                parent,
                false
            )
        )


    }

}
