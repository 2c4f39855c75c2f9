package com.garrilix.mvvm.magic

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView

/** The vertical scroll container of the category page: the category strip and the list scroll in it. */
class RefreshSlideLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr)
