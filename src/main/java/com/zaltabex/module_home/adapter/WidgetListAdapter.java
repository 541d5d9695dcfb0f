/*
 * Turns a list of widget entries into RecyclerView rows. Each row shows the entry's drawable and
 * name, and a tap on the row's "next" text passes that entry's name to a registered listener. The
 * adapter keeps the caller's list reference, so the row count and contents are read straight from
 * it. The click handler reads the listener field at tap time, so the listener can be set before or
 * after rows are bound.
 */
package com.zaltabex.module_home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltabex.module_home.bean.WidgetListBean;
import com.zaltabex.module_home.databinding.ItemWidgetListBinding;

import java.util.List;

public class WidgetListAdapter extends RecyclerView.Adapter<WidgetListAdapter.MyViewHolder> {

    OnItemClickListener listener;
    List<WidgetListBean> widgetData;
    /**
     * The list must not be null, since getItemCount calls size() on it.
     */
    public WidgetListAdapter(List<WidgetListBean> widgetData) {
        this.widgetData = widgetData;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 创建ViewHolder

        ItemWidgetListBinding itemWidgetListBinding = ItemWidgetListBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
        return new MyViewHolder(itemWidgetListBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // 绑定数据到ViewHolder
        holder.binding.ivRes.setImageResource(widgetData.get(position).res);
        holder.binding.tvName.setText(widgetData.get(position).name);

        // A new handler is set on every bind. It captures this bind's position and looks up the
        // name only when tapped.
        holder.binding.tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before setOnItemClickListener is called are ignored.
                if(listener!=null){
                    listener.onItemClick(widgetData.get(position).name);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // 返回数据源中项目的数量
        return widgetData.size();
    }

    // ViewHolder类，用于持有 RecyclerView 子项的视图
    public class MyViewHolder extends RecyclerView.ViewHolder {
        // 在这里定义子项视图组件
        private final ItemWidgetListBinding binding;
        public MyViewHolder(ItemWidgetListBinding itemWidgetListBinding) {
            super(itemWidgetListBinding.getRoot());
            this.binding = itemWidgetListBinding;
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener=listener;
    }

    public interface OnItemClickListener{
        /**
         * Receives the display name, which callers use as the key to pick an action.
         */
        void onItemClick(String widgetName);
    }
}
