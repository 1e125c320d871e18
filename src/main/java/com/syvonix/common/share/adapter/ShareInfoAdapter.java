/*
 * Binds each share target to a grid cell, showing the target app's icon drawable and its label.
 */
package com.syvonix.common.share.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvonix.lib.common.R;
import com.syvonix.util.share.bean.ShareInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class ShareInfoAdapter extends BaseQuickAdapter<ShareInfo, BaseViewHolder> {
    public ShareInfoAdapter(@Nullable List<ShareInfo> datas) {
        super(R.layout.common_item_share, datas);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ShareInfo item) {
        // iconUrl holds a Drawable that ShareUtils already loaded, so it is set directly without
        // any image loading.
        holder.setImageDrawable(R.id.iv_icon_share, item.iconUrl)
                .setText(R.id.iv_title_share, item.name);
    }
}
