/*
 * Shows the widget catalog as a vertical list and opens the matching widget screen when a row's
 * "next" text is tapped. initView binds the existing content view, attaches a linear layout
 * manager and an adapter over a fresh list of widget entries, then registers the click handler.
 * Navigation goes through ARouter path strings and is gated by PublicFunction.checkCanNext.
 */
package com.zaltabex.module_home.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zaltabex.libbasecoreui.baseswitch.PublicFunction;
import com.zaltabex.libbasecoreui.mvp.OtherBaseFragment;
import com.zaltabex.module_home.R;
import com.zaltabex.module_home.adapter.WidgetListAdapter;
import com.zaltabex.module_home.bean.WidgetListBean;
import com.zaltabex.module_home.databinding.FragmentWidgetPageBinding;

@Route(path = "/home/route/WIDGET_PAGE")
public class WidgetPageFragment extends OtherBaseFragment {
    @Override
    public void initView(Bundle savedInstanceState) {
        // Uses bind rather than inflate because the content view already exists. It throws if that
        // view has no R.id.recyclerview child.
        FragmentWidgetPageBinding binding = FragmentWidgetPageBinding.bind(getContentView());
        binding.recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        WidgetListAdapter widgetListAdapter = new WidgetListAdapter(WidgetListBean.getWidgetData());
        binding.recyclerview.setAdapter(widgetListAdapter);
        widgetListAdapter.setOnItemClickListener(new WidgetListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String widgetName) {
                // When checkCanNext returns false the tap does nothing.
                if(PublicFunction.checkCanNext()){
                    // The names must match the WidgetListBean strings exactly. A name that matches
                    // no branch falls through without navigating.
                    if ("照片小组件".equals(widgetName)){
                        ARouter.getInstance().build("/otherwidget/route/ACTIVITY_OTHER_WIDGET_PHOTO").navigation();
                    }else if("数字时钟小组件".equals(widgetName)){
                        ARouter.getInstance().build("/otherwidget/route/ACTIVITY_OTHER_WIDGET_CLOCK").navigation();
                    }else if("运动步数小组件".equals(widgetName)){
                        ARouter.getInstance().build("/otherwidget/route/ACTIVITY_OTHER_WIDGET_BUSHU").navigation();
                    }else if("翻页时钟小组件".equals(widgetName)){
                        // The flip clock entry goes to a different route group from the other
                        // four.
                        ARouter.getInstance().build("/clockwidget/route/ACTIVITY_CLOCK_SETTING").navigation();
                    }else if("倒数日小组件".equals(widgetName)){
                        ARouter.getInstance().build("/otherwidget/route/ACTIVITY_OTHER_WIDGET_DAOSHU").navigation();
                    }
                }
            }
        });
    }

    /**
     * Names the layout that getContentView is expected to contain, and bind relies on it having
     * the RecyclerView.
     */
    @Override
    public int getContentViewId() {
        return R.layout.fragment_widget_page;
    }
}
