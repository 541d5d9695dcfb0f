package com.zaltabex.module_user.adapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Banner of the VIP perks. OpenVipActivity only declares it and never fills it, so the page shows
 * no banner; no concrete adapter exists.
 */
public abstract class VipBannerImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
}
