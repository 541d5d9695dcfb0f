/*
 * Backs the horizontal membership price list: each GoodsEntity becomes a card showing its name,
 * its current price, and its original price struck through. The adapter tracks one highlighted
 * position, starting at 0. Tapping a card moves the highlight, rebinds every card, and then
 * notifies the listener with that plan. refreshData swaps in a new list without changing the
 * highlighted position.
 */
package com.zaltabex.module_user.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltabex.lib_data.entity.goods.GoodsEntity;
import com.zaltabex.libbasecoreui.listener.OnListClickListener;
import com.zaltabex.module_user.R;

import java.util.List;

public class VipPriceAdapter extends RecyclerView.Adapter<VipPriceAdapter.ViewHolder> {
    private List<GoodsEntity> goodsEntityList;
    private Context mContext;
    private OnListClickListener<GoodsEntity> onItemClick;
    /**
     * Index of the highlighted card; 0 on creation, so the first plan is highlighted, matching the
     * activity's default selection. refreshData does not reset it.
     */
    private int currentPosition=0;
    //用来设置删除线
    private SpannableString spannableString;

    /**
     * One span instance, applied on every bind to a newly built SpannableString.
     */
    private StrikethroughSpan strikethroughSpan;

    public VipPriceAdapter(Context mContext, List<GoodsEntity> goodsEntityList) {
        this.mContext = mContext;
        this.goodsEntityList = goodsEntityList;
        strikethroughSpan = new StrikethroughSpan();

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemViewHolder = LayoutInflater.from(mContext).inflate(R.layout.vip_price_item_layout, parent, false);
        return new ViewHolder(itemViewHolder);
    }

    public void setOnItemClick(OnListClickListener<GoodsEntity> onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // position indexes the same list that getItemCount measures, so after refreshData both
        // follow the new list.
        final GoodsEntity goodsEntity = goodsEntityList.get(position);
        holder.tvVipName.setText(goodsEntity.getGoods_name());
        // The label prefix plus the original price; the span covers the whole string, e.g. an
        // original price of 198 gives a 5-character string and a span from 0 to 5.
        String originPrice="原价"+goodsEntity.getOriginal_price();
        spannableString =new SpannableString(originPrice);
        spannableString.setSpan(strikethroughSpan,0,originPrice.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.tvOriginPrice.setText(spannableString);
        holder.tvFirstPrice.setText(String.valueOf(goodsEntity.getGoods_price()));
        // Both branches set all four text colors and the background, because a recycled holder
        // keeps whatever its previous bind applied.
        if(currentPosition==position){
            holder.tvFirstPrice.setTextColor(Color.parseColor("#C9A96E"));
            holder.tvRmbSymbol.setTextColor(Color.parseColor("#C9A96E"));
            holder.tvOriginPrice.setTextColor(Color.parseColor("#C9A96E"));
            holder.tvVipName.setTextColor(Color.parseColor("#413F3D"));
            holder.itemContainer.setBackgroundResource(R.mipmap.card_yzhy_sel);
        }else{
            holder.tvFirstPrice.setTextColor(Color.parseColor("#868686"));
            holder.tvRmbSymbol.setTextColor(Color.parseColor("#868686"));
            holder.tvOriginPrice.setTextColor(Color.parseColor("#868686"));
            holder.tvVipName.setTextColor(Color.parseColor("#FFFFFF"));
            holder.itemContainer.setBackgroundResource(R.mipmap.card_yzhy_nor);
        }
        // Captures this bind's position and entity; the highlight moves and all rows are rebound
        // before the listener sees the tap.
        holder.itemContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurrentPosition(position);
                if (onItemClick != null) {
                    onItemClick.itemClick(position, goodsEntity);
                }
            }
        });
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * Rebinds the whole list because the old and the new highlighted cards must both change, e.g.
     * moving from 0 to 2 repaints card 0 as normal and card 2 as selected.
     */
    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        notifyDataSetChanged();
    }

    /**
     * Keeps the caller's list reference and redraws every row; currentPosition is left as it is.
     */
    public void refreshData(List<GoodsEntity> goodsEntityList) {
        this.goodsEntityList = goodsEntityList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return goodsEntityList.size();
    }

    /**
     * Looks up the card views once per inflated row, so binding only sets text, colors and
     * background.
     */
    public  static class ViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout itemContainer;
        public TextView tvVipName,ivSelectedTips,tvOriginPrice,tvFirstPrice,tvRmbSymbol;

        public ViewHolder(View view) {
            super(view);
            itemContainer = view.findViewById(R.id.itemContainer);
            tvVipName = view.findViewById(R.id.tvVipName);
            tvFirstPrice = view.findViewById(R.id.tvFirstPrice);
            tvOriginPrice = view.findViewById(R.id.tvOriginPrice);
            ivSelectedTips = view.findViewById(R.id.ivSelectedTips);
            tvRmbSymbol = view.findViewById(R.id.tvRmbSymbol);
        }
    }
}
