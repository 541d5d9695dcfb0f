package com.zaltabex.module_user.adapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * List of the VIP perks. OpenVipActivity only declares it and never fills it; no concrete adapter
 * exists.
 */
public abstract class VipDescAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
}
