package unnamed

import android.content.Context
import android.graphics.Color
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/** Tab titles for a CommonNavigator from [titles] (read live); a tap reports its index to [onClick]. */
class CommonTitleAdapter(private val titles: List<String>, private val onClick: (Int) -> Unit) : CommonNavigatorAdapter() {

    override fun getCount() = titles.size

    override fun getTitleView(context: Context, index: Int): IPagerTitleView =
        SimplePagerTitleView(context).apply {
            text = titles[index]
            textSize = 16f
            normalColor = Color.parseColor("#999999")
            selectedColor = Color.parseColor("#333333")
            setOnClickListener { onClick(index) }
        }

    override fun getIndicator(context: Context): IPagerIndicator =
        LinePagerIndicator(context).apply {
            val density = context.resources.displayMetrics.density
            mode = LinePagerIndicator.MODE_EXACTLY
            lineHeight = 4 * density
            lineWidth = 20 * density
            roundRadius = 2 * density
            setColors(Color.parseColor("#FF43AB"))
        }
}
