/*
 * Keeps the row of indicator dots under the merchant image pager in step with the current page.
 * Only page selection does any work; the scroll callbacks are empty.
 */
package com.talsaro.yoututieapp;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

/**
 * 商户详情页图片集合viewpager页面切换事件响应者
 */
class MerchantDetailPageListener implements ViewPager.OnPageChangeListener {
    /**
     * 商户详情页引用
     */
    final MerchantDetailActivity merchantDetailActivity;

    /**
     * 构造函数
     */
    MerchantDetailPageListener(MerchantDetailActivity merchantDetailActivity) {
        this.merchantDetailActivity = merchantDetailActivity;
    }

    /**
     * 页面滚动
     *
     * @param position             位置
     * @param positionOffset       位置偏移量
     * @param positionOffsetPixels 像素
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * 页面发生改变
     *
     * @param position 位置
     */
    @Override
    public void onPageSelected(int position) {
        // 更新指示点
        int childCount = merchantDetailActivity.pointContainer.getChildCount();
        // Child i of pointContainer stands for page i, so only the dot at the selected position
        // gets the selected image. With four dots and position 2, dots 0, 1 and 3 get the default
        // image.
        for (int i = 0; i < childCount; i += 1) {
            // The cast requires every child of pointContainer to be an ImageView.
            ImageView pointView = (ImageView) merchantDetailActivity.pointContainer.getChildAt(i);
            if (position == i) {
                pointView.setImageResource(R.drawable.bg_point_selected);
            } else {
                pointView.setImageResource(R.drawable.bg_point_default);
            }
        }
    }

    /**
     * 页面滚动状态发生变化
     *
     * @param state 状态
     */
    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
