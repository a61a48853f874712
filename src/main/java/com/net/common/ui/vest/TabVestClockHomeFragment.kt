/*
 * Check-in calendar tab. loadDays builds Sunday-to-Saturday rows of Day items covering the shown
 * month plus padding days from its neighbours. DayAdapter's binder colours each cell against the
 * fragment's today Calendar and marks it done when its key is in mSignDays. initView fills the
 * grid, loads signed days from DataStoreManager and disables the button if today is signed; a tap
 * stores the day and rebinds its cell. onResume rebuilds the grid when the day of month has
 * changed, and dev builds can step the month through offMonth.
 */
package com.net.common.ui.vest

import android.graphics.Color
import android.view.View
import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.zalrotia.qrabbit.R
import com.net.common.base.BaseBindingItemBinder
import com.net.common.base.MBBaseDialog
import com.net.common.databinding.VestDialogClockSignBinding
import com.net.common.databinding.VestFragmentClockHomeBinding
import com.net.common.databinding.VestItemClockDayBinding
import com.net.common.manager.DataStoreManager
import com.net.common.ui.main.tab.TabFragment
import com.net.common.ui.main.tab.TabViewModel
import com.xy.common.base.XBaseConfig
import com.xy.common.ext.debugLog
import com.xy.xframework.base.setFakeBoldText
import com.xy.xframework.extensions.setSingleClick
import java.text.SimpleDateFormat
import java.util.Calendar

class TabVestClockHomeFragment : TabFragment<VestFragmentClockHomeBinding, TabViewModel>() {
    override fun getPageName(): String
        = "打卡"

    /**
     * Set in initView and onResume; onResume compares only this number to decide whether to
     * rebuild.
     */
    private var dayOfMonth = 0

    /**
     * One calendar cell: dayVal is 1–31, monthVal is Calendar.MONTH plus one (1–12), and formatStr
     * is the yyyyMMdd key matched against signed days.
     */
    class Day{
        var dayVal=0
        var monthVal=0
        var formatStr=""
    }

    class DayAdapter( owner:TabVestClockHomeFragment): BaseBinderAdapter() {
        init {
            addItemBinder(Day::class.java, ItemBinder( owner),null)
        }
        inner class ItemBinder(private val owner:TabVestClockHomeFragment):BaseBindingItemBinder<Day, VestItemClockDayBinding>(){

            override fun convert(
                holder: BaseDataBindingHolder<VestItemClockDayBinding>,
                data: Day
            ) {
                holder.dataBinding?.run {
                    tvDay.setFakeBoldText(true)
                    tvDay.text= "${data.dayVal}"

                    // owner.today comes from the latest loadDays, so with a month offset the
                    // grid's own month is compared and the highlight lands on today's day number
                    // within that month.
                    if(owner.today.get(Calendar.MONTH)+1==data.monthVal){
                        tvDay.setTextColor(colorMonthDay)
                        if(owner.today.get(Calendar.DAY_OF_MONTH)==data.dayVal){
                            rootLayout.setBackgroundResource(R.drawable.shape_ffece8_6)
                            tvDay.setTextColor(colorToday)
                      }else{
                            // Both non-today branches clear the background because holders are
                            // recycled and may still carry the highlight from another cell.
                            rootLayout.background=null
                        }
                    }else{
                        tvDay.setTextColor(colorOtherMonthDay)
                        rootLayout.background=null
                    }

                    debugLog("${data.monthVal}${data.dayVal}"+" "+"${data.formatStr} ${owner.mSignDays}","@CC")
                    // Reads owner.mSignDays at bind time, so a mark only changes on a rebind.
                    vDone.isVisible=owner.mSignDays.contains(data.formatStr)
                }
            }


            private val colorMonthDay by lazy { Color.parseColor("#333333") }
            private val colorOtherMonthDay by lazy { Color.parseColor("#DDDDDD") }
            private val colorToday by lazy { Color.parseColor("#F83F19") }

            override fun getLayoutId(): Int
                = R.layout.vest_item_clock_day

        }
    }

    /**
     * A var because onResume swaps in a fresh adapter; the binder keeps a reference to this
     * fragment.
     */
    private var mDayAdapter:DayAdapter=DayAdapter(this)

    /**
     * Every string this fragment adds to vestSignDayStrs uses this pattern, so cell keys and
     * today's key compare as plain strings.
     */
    private val dayFormat by lazy { SimpleDateFormat("yyyyMMdd")}

    /**
     * 加载日历
     */
    private fun loadDays(offMonth: Int=0){

        // Shifting MONTH keeps the day of month, and the Calendar rolls the year, e.g. offMonth -1
        // in January gives the previous December.
        today=Calendar.getInstance()
        today.set(Calendar.MONTH,today.get(Calendar.MONTH)+offMonth)


        val dates = mutableListOf<Day>()

        val lastDate =today.clone() as Calendar
        lastDate.set( Calendar.DAY_OF_MONTH, 1)
        lastDate.timeInMillis
        // Walks back from the 1st, prepending until a Sunday is added; if the 1st is a Wednesday
        // the list becomes the previous month's Sun, Mon, Tue, then Wed 1.
        while (true){
            dates.add(0,Day().apply {
                dayVal=lastDate[Calendar.DAY_OF_MONTH]
                monthVal=lastDate[Calendar.MONTH]+1
                formatStr=dayFormat.format(lastDate.timeInMillis)
                debugLog("${monthVal}.${dayVal} ${lastDate.get(Calendar.DAY_OF_WEEK)}","@CC")
            })

            if(lastDate.get(Calendar.DAY_OF_WEEK)==Calendar.SUNDAY){
                break
            }
            lastDate.add(Calendar.DAY_OF_MONTH,-1)
        }

        val calendar = today.clone() as Calendar
        //设置为当前月的1号
        calendar.set( Calendar.DAY_OF_MONTH, 1)
        //获取当前月
        val month = calendar[Calendar.MONTH]
        binding.monthText.text="${month+1}"
        var dayInMonth=1

        // Forward pass from the 2nd: it keeps adding while in the month, then continues into the
        // next one until a Saturday is added; a month ending Wednesday 31 gets Thursday 1, Friday
        // 2 and Saturday 3.
        do {
            calendar.add(Calendar.DAY_OF_MONTH,1)
            // Fires only when the month ends on a Saturday: the next day is a 1st, smaller than
            // the last day seen, and a Sunday, so no padding row starts.
            if(calendar[Calendar.DAY_OF_MONTH] < dayInMonth && calendar.get(Calendar.DAY_OF_WEEK)==Calendar.SUNDAY){
                break
            }
            dayInMonth=calendar[Calendar.DAY_OF_MONTH]
            dates.add(Day().apply {
                dayVal=calendar[Calendar.DAY_OF_MONTH]
                monthVal=calendar[Calendar.MONTH]+1

                formatStr=dayFormat.format(calendar.timeInMillis)
                debugLog("${monthVal}.${dayVal} ${calendar.get(Calendar.DAY_OF_WEEK)}","@CC")

            })
            //当前达到最后一天 不继续添加
        } while (calendar[Calendar.MONTH] == month || calendar.get(Calendar.DAY_OF_WEEK)!=Calendar.SATURDAY)

        mDayAdapter.setList(dates)

    }

    var today: Calendar =Calendar.getInstance()

    var mSignDays= LinkedHashSet<String>()
    override fun initView() {
        super.initView()

        binding.dayRecycler.adapter=mDayAdapter
        loadDays()

        // offMonth persists between taps, so each tap moves one month further.
        if(XBaseConfig.isDev()){
            binding.tvUp.isVisible=true
            binding.tvDown.isVisible=true
            binding.tvUp.setSingleClick {
                loadDays(++offMonth)
            }
            binding.tvDown.setSingleClick {
                loadDays(--offMonth)
            }
        }

        dayOfMonth = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)

        val todayStr= dayFormat.format( System.currentTimeMillis())

        mSignDays=DataStoreManager.vestSignDayStrs
        //当天已签到
        if(mSignDays.firstOrNull {
                it.equals(todayStr)
        } != null){
            binding.signButton.isEnabled=false
            binding.signButton.text = "已打卡"
            binding.signButton.alpha=0.3f
        }
        binding.signCountText.text = "${mSignDays.size}"
        binding.signButton.setSingleClick {

            SignSuccessDialog().show()

            // The day is the one of the tap, so a tab left open past midnight signs the new day.
            val signDay = dayFormat.format(System.currentTimeMillis())
            // Reads the stored set afresh, adds the day and writes it back through the property,
            // then makes it the set the binder reads.
            val signDays = DataStoreManager.vestSignDayStrs
            signDays.add(signDay)
            DataStoreManager.vestSignDayStrs = signDays
            binding.signCountText.text = "${signDays.size}"
            mSignDays = signDays

            binding.signButton.isEnabled=false
            binding.signButton.text = "已打卡"
            binding.signButton.alpha=0.3f

            // dayIndex holds the matching Day item, whose position is looked up for setData so the
            // done mark appears; if the shown grid lacks that day nothing is rebound.
            val dayIndex = mDayAdapter.data.firstOrNull {
                it is Day && it.formatStr.equals(signDay)
            }
            dayIndex?.let {
                mDayAdapter.setData(mDayAdapter.data.indexOf(dayIndex),it)
            }
        }
    }

    private var offMonth=0


    override fun onResume() {
        super.onResume()
        // A date change while paused gets a new adapter and a rebuilt grid, so "today" and the
        // highlight move to the new day, and the button is offered again if that day is unsigned.
        val currentDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
        if (dayOfMonth != currentDay) {
            mDayAdapter =  DayAdapter(this)
            binding.dayRecycler.adapter=mDayAdapter
            loadDays()
            dayOfMonth=currentDay
            // Checks the stored set rather than mSignDays, and only re-enables; a signed day keeps
            // its disabled state.
            if (!DataStoreManager.vestSignDayStrs.contains(dayFormat.format(System.currentTimeMillis()))) {
                binding.signButton.isEnabled=true
                binding.signButton.text = getString(R.string.vest_clock_sign)
                binding.signButton.alpha=1f
            }
        }
    }

    override fun getLayoutId(): Int
        = R.layout.vest_fragment_clock_home


    /**
     * Confirmation shown on each sign tap; it is cancelable and closes when its title is tapped.
     */
    class SignSuccessDialog: MBBaseDialog<VestDialogClockSignBinding>() {
        override fun cancelable(): Boolean {
            return true
        }

        override fun initView() {
            super.initView()
            binding.titleText.setSingleClick {
                // dismissAllowingStateLoss lets the dialog close even after the host's state has
                // been saved.
                dismissAllowingStateLoss()
            }
        }

        override fun getLayoutId(): Int
            = R.layout.vest_dialog_clock_sign
    }


}
