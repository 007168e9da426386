/*
 * Builds a reusable title bar. inflateHeadView inflates the head layout once and keeps it behind a
 * weak reference. It hides every leaf view and then finds the back button, title, right text and
 * icon again through a per-helper id cache. Each show method makes visible only the parts it
 * needs, fills them, and sets click listeners on the left and right container layouts rather than
 * on the buttons. Every call starts from a blank head, but listeners left on the containers by
 * earlier calls stay until they are replaced.
 */
package com.talsaro.yoututieapp.model;

import android.app.Activity;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talsaro.yoututieapp.R;
import com.talsaro.yoututieapp.framework.BaseActivity;
import com.talsaro.yoututieapp.util.ActivityStack;
import com.talsaro.yoututieapp.util.ViewUtils;

import java.lang.ref.WeakReference;

public class HeadViewHelper {

    /**
     * The headView field holds a strong reference to the same view, so the view stays reachable
     * while this helper does.
     */
    private WeakReference<View> cachedHeadRef;
    
    /** head view id 和对应的控件的关系映射 */
    private SparseArray<View>   viewCache= new SparseArray<>();
    
    /** 缓存起来的头部ViewGroup */
    private View headView;
    
    ImageButton   backButton;
    private LinearLayout leftLayout;
    private TextView     titleView;
    private LinearLayout rightLayout;
    ImageView     moreIcon;
    private TextView     rightTextView;
    
    /** 设置返回按钮的背景 */
    private int backBackground = R.drawable.selector_back;
    
    /** 标题的字体颜色 */
    private int titleColor      = Color.parseColor("#f0c010");
    
    /** 显示标题头部，并有左右显示子布局，可添加图片 */
    public View showTitleWithIcon(CharSequence title, int iconID, View.OnClickListener listener){
        // Passes a null left listener, so the left side falls back to BackClickListener.
        return configureHead(backBackground, title, titleColor, iconID, null, listener);
    }
    
    /** 显示标题头部，并有左右监听 */
    public View showTitleWithIconAndRight(CharSequence title, int iconID, View.OnClickListener leftListener,  View.OnClickListener rightListener){
        return configureHead(backBackground, title, titleColor, iconID, leftListener, rightListener);
    }
    
    /**
     * 配置HeadView
     * 
     * @param leftResID /左侧图标
     * @param titleText /标题
     * @param titleColor /标题字体颜色
     * @param rightResID /右侧图标
     * @param leftListener /左侧图标监听器
     * @param rightListener /右侧图标监听器
     */
    public View configureHead(int leftResID, CharSequence titleText, int titleColor, int rightResID, View.OnClickListener leftListener, View.OnClickListener rightListener){

        // Resets the head first, so only the views made visible below are shown.
        inflateHeadView();
        
        backButton.setVisibility(View.VISIBLE);
        titleView.setVisibility(View.VISIBLE);
        moreIcon.setVisibility(View.VISIBLE);
        
        /**设置返回按钮的样式*/
        backButton.setBackgroundResource(leftResID);
        
        titleView.setTextColor(titleColor);
        
        titleView.setText(titleText);

        moreIcon.setImageResource(rightResID);
        
        // Left click handling goes on leftLayout, the container around the back button; a null
        // listener installs BackClickListener, which closes the current activity.
        if(leftListener != null){
            backButton.performClick();
            leftLayout.setOnClickListener(leftListener);
        } else {
            /**没有特定的左侧监听器的情况下，执行默认的返回监听*/
            leftLayout.setOnClickListener(new BackClickListener(this));
        }
        
        // With no right listener, rightLayout keeps any listener an earlier call set, because
        // inflateHeadView does not clear listeners.
        if(rightListener != null){
            moreIcon.performClick();
            rightLayout.setOnClickListener(rightListener);
        }
            
        return headView;
    }
    
    public View showTitle(CharSequence title) {
        // -1 tells showTitleWithColor to keep the default titleColor that inflateHeadView applied.
        return showTitleWithColor(title, -1);
    }

    /**
     * -1 is the same int as Color.WHITE (0xFFFFFFFF), so passing white keeps the default colour
     * instead.
     */
    public View showTitleWithColor(CharSequence title, int color) {

        inflateHeadView();

        titleView.setVisibility(View.VISIBLE);
        titleView.setText(title);
        if(-1 != color)
            titleView.setTextColor(color);

        return headView;
    }
    
    /** 显示标题头部和返回按钮，使用默认的左侧监听 */
    public View showPlainTitle(CharSequence title){
        return showTitleWithBackListener(title, null);
    }
    
    /** 显示标题头部，并有返回按钮 */
    public View showTitleWithBackListener(CharSequence title, View.OnClickListener listener){

        inflateHeadView();
        
        backButton.setVisibility(View.VISIBLE);
        titleView .setVisibility(View.VISIBLE);
        titleView.setText(title);
        
        // A null listener gets PlainTitleBackClickListener on leftLayout instead.
        if(listener != null){
            backButton.performClick();
            leftLayout.setOnClickListener(listener);
        } else {
            /**没有特定的左侧监听器的情况下，使用默认的左侧监听*/
            leftLayout.setOnClickListener(new PlainTitleBackClickListener(this));
        }

        return headView;
    }

    public View showTitleWithRightText(CharSequence title, CharSequence rightText, View.OnClickListener listener) {

        inflateHeadView();

        backButton.setVisibility(View.VISIBLE);
        titleView .setVisibility(View.VISIBLE);
        rightTextView.setVisibility(View.VISIBLE);

        rightTextView.setText(rightText);
        titleView.setText(title);

        // The caller cannot change the left action here; only the right side takes the caller's
        // listener, wrapped together with this helper.
        leftLayout.setOnClickListener(new RightTextBackClickListener(this));
        rightLayout.setOnClickListener(new ForwardClickListener(this, listener));

        return headView;
    }

    /** 显示标题头部，并有返回按钮和右边显示文字 */
    public View showTitleWithRightTextAndListeners(CharSequence title, CharSequence rightText, View.OnClickListener leftListener, View.OnClickListener rightListener) {

        inflateHeadView();

        backButton.setVisibility(View.VISIBLE);
        titleView.setVisibility(View.VISIBLE);
        rightTextView.setVisibility(View.VISIBLE);

        rightTextView.setText(rightText);
        titleView.setText(title);

        // Both caller listeners are wrapped together with this helper before they are set on the
        // containers.
        leftLayout.setOnClickListener(new ClickFallbackListener(this, leftListener));
        rightLayout.setOnClickListener(new OptionalClickListener(this, rightListener));

        return headView;
    }
    
    public View showTitleWithRightTextIcon(CharSequence title, CharSequence rightText, int rightTextColor, int rightImageID, View.OnClickListener rightListener){
        
        inflateHeadView();
        
        backButton .setVisibility(View.VISIBLE);
        titleView.setVisibility(View.VISIBLE);
        rightTextView.setVisibility(View.VISIBLE);
        moreIcon.setVisibility(View.VISIBLE);

        moreIcon.getLayoutParams();

        titleView.setText(title);
        rightTextView.setTextColor(rightTextColor);
        rightTextView.setText(rightText);
        moreIcon.setImageResource(rightImageID);

        leftLayout.setOnClickListener(new RightTextIconBackClickListener(this));
        rightLayout.setOnClickListener(new RightTextIconClickListener(this, rightListener));
        
        return headView;
    }
    
    /** 显示标题头部，右边显示文字和图标 */
    public View showRightTextIcon(CharSequence title, CharSequence rightText, int rightTextColor, int rightImageID, View.OnClickListener rightListener){
        
        // No back button is shown, and leftLayout's listener is not reset here, so it keeps
        // whatever an earlier call installed.
        inflateHeadView();
        
        titleView.setVisibility(View.VISIBLE);
        rightTextView.setVisibility(View.VISIBLE);
        moreIcon.setVisibility(View.VISIBLE);
        
        moreIcon.getLayoutParams();
        
        titleView.setText(title);
        rightTextView.setTextColor(rightTextColor);
        rightTextView.setText(rightText);
        moreIcon.setImageResource(rightImageID);
        
        rightLayout.setOnClickListener(new NoBackRightTextIconClickListener(this, rightListener));
        
        return headView;
    }

    /** 显示标题头部，并有右边显示图标 */
    public View showRightIcon(CharSequence title, int iconID, View.OnClickListener listener) {

        inflateHeadView();

        titleView.setVisibility(View.VISIBLE);
        moreIcon.setVisibility(View.VISIBLE);
        
        moreIcon.setImageResource(iconID);
        titleView.setText(title);
        
        // Only the right side is set; the back button stays hidden after inflateHeadView.
        rightLayout.setOnClickListener(new PerformClickListener(this, listener));

        return headView;
    }

    /**
     * The first call inflates through ViewUtils and stores the view weakly; later calls take the
     * same view object from that reference.
     */
    public View inflateHeadView() {
        
        if(cachedHeadRef != null)
            headView = cachedHeadRef.get();
        else {
            headView = ViewUtils.inflate(R.layout.layout_headview_normal);
            cachedHeadRef = new WeakReference<View>(headView);
        }
        
        //let's hide all child views first
        hideChildViews((ViewGroup)headView);
        
        // These lookups go through viewCache, so after the first call they return the same view
        // objects every time.
        backButton  = findCachedView(R.id.id_likeBack_headView, headView);
        leftLayout  = findCachedView(R.id.ll_left_layout, headView);
        titleView    = findCachedView(R.id.id_title_headView, headView);
        rightLayout  = findCachedView(R.id.ll_right_layout, headView);
        moreIcon    = findCachedView(R.id.iv_more_headview, headView);
        rightTextView = findCachedView(R.id.tv_right_text, headView);
        
        // Restores the defaults that a previous show call may have changed, such as a custom title
        // colour or a different back background.
        backButton.setBackgroundResource(backBackground);
        titleView  .setTextColor(titleColor);
        
        return headView;
    }

    /**
     * Recurses into ViewGroups and sets only the views that are not groups to GONE, so containers
     * such as leftLayout and rightLayout keep their visibility while the back button inside them
     * is hidden.
     */
    private void hideChildViews(ViewGroup vg) {
        
        int count = vg.getChildCount();
        for(int i = 0; i < count; i++){
            View childAt = vg.getChildAt(i);
            if(childAt instanceof ViewGroup){
                hideChildViews((ViewGroup)childAt);
            }
            else childAt.setVisibility(View.GONE);
        }
        
    }

    public <T extends View> T findCachedView(int id, View layout) {

        View v = viewCache.get(id);
        
        // A missing id stores null, so the next call looks it up again; the unchecked cast needs
        // the caller's type to match the view.
        if(v == null){
            v = layout.findViewById(id);
            viewCache.put(id, v);
        }

        return (T) v;
    }
    
    /**
     * Closes the top activity from ActivityStack and does nothing when there is none; the activity
     * must be a BaseActivity for the cast to succeed.
     */
    final void onBack() {
        
        Activity currentInteractiveActivity = ActivityStack.getInstance().getCurrentActivity();
        
        if(currentInteractiveActivity != null) {
            ((BaseActivity)currentInteractiveActivity).closeActivity();
        }
    }

}
