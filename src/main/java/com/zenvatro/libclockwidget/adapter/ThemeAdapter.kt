/*
 * Shows a list of theme previews, each a card clock painted with one ThemeConfigEntity's colours,
 * a fixed time and today's date line. The time is read once when the adapter is created, so every
 * preview shows the same moment and none of them tick. Tapping an item stores its position as the
 * single selection, rebinds every row so only that row gets the selected background, then notifies
 * the listener. refreshData swaps in a new list and redraws everything.
 */
package com.zenvatro.libclockwidget.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zaltabex.libbasecoreui.listener.OnListClickListener
import com.zenvatro.libclockwidget.R
import com.zenvatro.libclockwidget.databinding.ItemThemeClockLayoutBinding
import com.zenvatro.libclockwidget.entity.ThemeConfigEntity
import com.zenvatro.libclockwidget.utils.LunarUtil
import com.zenvatro.libclockwidget.utils.TimeObserver

class ThemeAdapter(val context: Context, var themeList: MutableList<ThemeConfigEntity>) : RecyclerView.Adapter<ThemeAdapter.ViewHolder>() {

    /**
     * Called after the selection is stored and the rows are redrawn. While this is null, a tap
     * only moves the highlight.
     */
    var onBaseItemClickListener: OnListClickListener<ThemeConfigEntity>? = null

    /**
     * -1 means no row is highlighted. Any value that matches no bound position also leaves every
     * row plain.
     */
    var selectPosition = -1

    /**
     * These three values are read only here, at construction. Rebinding reuses them, so the
     * previews stay at that moment until a new adapter is created.
     */
    val hour = TimeObserver.getHour()
    val minute = TimeObserver.getMinute()
    val seconds = TimeObserver.getSeconds()

    class ViewHolder(val binding: ItemThemeClockLayoutBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val viewBinding = ItemThemeClockLayoutBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(viewBinding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val entity = themeList[position]
        holder.binding.cardContainerView.setCardBackgroundColor(entity.bgColor)
        holder.binding.cardHourView.setCardBackgroundColor(entity.cardBgColor)
        holder.binding.cardMinuteView.setCardBackgroundColor(entity.cardBgColor)
        holder.binding.cardSecondsView.setCardBackgroundColor(entity.cardBgColor)

        holder.binding.clockHourView.setTextColor(entity.textColor)
        holder.binding.clockMinuteView.setTextColor(entity.textColor)
        holder.binding.clockSecondsView.setTextColor(entity.textColor)
        holder.binding.tvDateWeek.setTextColor(entity.textColor)

        holder.binding.clockHourView.setSplitLineColor(entity.splitLineColor)
        holder.binding.clockMinuteView.setSplitLineColor(entity.splitLineColor)
        holder.binding.clockSecondsView.setSplitLineColor(entity.splitLineColor)

        // The text is built as month/day, one space, the lunar month and day, two spaces, then the
        // weekday.
        holder.binding.tvDateWeek.text = TimeObserver.getMonthAndDayString() + " " +
                LunarUtil.getMonthAndDay(context, TimeObserver.getYear(), TimeObserver.getMonth(), TimeObserver.getDay()) + "  " + TimeObserver.getWeekString()

        holder.binding.clockHourView.setNumber(hour, false)
        holder.binding.clockMinuteView.setNumber(minute, false)
        holder.binding.clockSecondsView.setNumber(seconds, false)

        // The listener captures the position the row was bound at. Because notifyDataSetChanged
        // rebinds every row, each listener is set again with the current position.
        holder.binding.itemContainer.setOnClickListener {
            selectPosition = position
            notifyDataSetChanged()
            onBaseItemClickListener?.itemClick(position, entity)
        }

        // Both branches are needed because holders are recycled. Without the else, a reused view
        // would keep the highlight left by another row.
        if (selectPosition == position) {
            holder.binding.itemContainer.setBackgroundResource(R.drawable.shape_item_select_bg)
        } else {
            holder.binding.itemContainer.background = null
        }
    }

    override fun getItemCount(): Int {
        return themeList.size
    }

    /**
     * selectPosition is not reset here. If the old index still exists, the highlight moves to
     * whichever theme now sits at that position.
     */
    fun refreshData(themeList: MutableList<ThemeConfigEntity>) {
        this.themeList = themeList
        notifyDataSetChanged()
    }

}
