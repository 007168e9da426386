/*
 * Builds and controls the app's dialogs from a few inflated layouts. A Builder create method makes
 * a new CommonDialog and stores the layout's title, message and button views in fields of that
 * dialog or of the builder. It records the dialog in the static currentDialog and returns it, and
 * the builder's setters then fill in the views of the dialog that builder created last. The back
 * key and touches are handled according to the cancelable and dismissOnTouch flags. dismissDelayed
 * sends a delayed message to DismissHandler, which calls dismiss.
 */
package com.talsaro.yoututieapp.framework;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talsaro.yoututieapp.R;
import com.talsaro.yoututieapp.app.App;
import com.talsaro.yoututieapp.util.ScreenUtils;

public class CommonDialog extends Dialog {

    /**
     * Set only by the create methods whose layout has a message view: title-message,
     * single-button, loading, message and tips. setMessage and getMessage need one of those
     * dialogs.
     */
    private TextView messageView = null;
    /**
     * Set only by createTitleMessageDialog, createUpgradingDialog and createMessageDialog, and
     * setTitle writes to it, so setTitle needs one of those dialogs.
     */
    private TextView titleView = null;
    /** 加载图片 */
    public ImageView loadImage = null;
    /**
     * Created while the dialog is constructed, so the no-argument Handler constructor binds it to
     * the Looper of the constructing thread; dismissDelayed posts to it.
     */
    private Handler handler = new DismissHandler(this);

    private Context context;
    /**
     * False by default, so touches go to Dialog's own handling until setDismissOnTouch(true).
     */
    private boolean dismissOnTouch = false;
    /**
     * Read by onKeyDown and set together with Dialog's own cancelable state by setCancelableFlag;
     * true by default, so the back key closes the dialog.
     */
    private boolean cancelable = true;
    /**
     * Set by the title-message, upgrading and tips layouts; Builder.setNegativeButton writes its
     * label and click listener.
     */
    private Button leftButton;
    
    /** 记录当前创建的dialog */
    private static CommonDialog currentDialog;

    public CommonDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    /**
     * Uses the R.style.dialog theme; every Builder create method constructs dialogs through this
     * constructor.
     */
    public CommonDialog(Context context) {
        this(context, R.style.dialog);
        this.context = context;
    }

    /**
     * 在按钮区域以外的区域点击，是否让dialog消失
     * @param dismissOnTouch
     */
    public void setDismissOnTouch(boolean dismissOnTouch) {
        this.dismissOnTouch = dismissOnTouch;
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        if (!dismissOnTouch) {
            return super.onTouchEvent(event);
        }
        // ACTION_DOWN falls through to the default handling, so the dialog closes on the first
        // move, lift or cancel of a touch; a plain tap closes it on ACTION_UP.
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_CANCEL:
                dismiss(); // 关闭对话框
                return true;

            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //设置camcleable = no时，只能通过关闭按钮关闭，否则不能关闭。
        if (keyCode == KeyEvent.KEYCODE_BACK && !cancelable) {
            // Returning true consumes the back key, so Dialog never sees it and the dialog stays
            // open.
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            // When the dialog is cancelable, dismiss runs first and Dialog still receives the key
            // afterwards.
            dismiss();
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 设置点击返回键，是否关闭dialog.
     * 
     * @param cancelable true,dialog消失，false，dialog不消失
     */
    public void setCancelableFlag(boolean cancelable) {
        // The field below drives onKeyDown for this instance.
        setCancelable(cancelable);
        this.cancelable = cancelable;
    }

    public void dismissDelayed(long millisSeconds) {
        // Sends message 0 after the delay; DismissHandler ignores the message code and dismisses.
        // For example, dismissDelayed(2000) closes the dialog about two seconds later on the
        // handler's thread.
        handler.sendEmptyMessageDelayed(0, millisSeconds);
    }

    /** 关闭dialog */
    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void setTitle(CharSequence title) {
        // Sets both the window title kept by Dialog and the text of the layout's own title view.
        super.setTitle(title);
        titleView.setText(title);
    }

    /** 设置 内容 */
    public void setMessage(CharSequence message) {
        messageView.setText(message);
    }

    /** 获取消息内容 */
    public String getMessage() {
        // Returns the message view's current text converted to a String.
        return messageView.getText().toString();
    }

    /**
     * A create method must run before any setter; the setters act on the dialog it built.
     */
    public static class Builder {
        private Context context;
        private String title;
        /**
         * Set only by createUpgradingDialog and returned by getProgressBar.
         */
        private ProgressBar progressBar;
        /**
         * Unlike leftButton, kept in the builder rather than the dialog; the title-message,
         * single-button and tips layouts set it, and setPositiveButton uses it.
         */
        private Button rightButton;
        private ImageView iconView;
        private String message;
        /**
         * Filled once in the constructor; createLoadingDialog reads a local array from App instead
         * of this field.
         */
        private Integer[] screenSizes;
        
        /** 传递出去的等待窗口 */
        CommonDialog dialog;

        public Builder(Context context) {
            this.context = context;
            screenSizes  = ScreenUtils.getScreenSize(context);
        }

        public CommonDialog createTitleMessageDialog() {

            LayoutInflater inflater = LayoutInflater.from(getContext());
            dialog = new CommonDialog(context);
            
            // Inflated without a parent, so the root's layout_ attributes are not applied; the
            // window size is set explicitly below.
            View view = inflater.inflate(R.layout.layout_dialog_title_message_2btn, null);
            dialog.titleView = (TextView) view.findViewById(R.id.tv_dialog_title);
            dialog.messageView = (TextView) view.findViewById(R.id.tv_dialog_content);
            dialog.leftButton    = (Button) view.findViewById(R.id.btn_left_id);
            rightButton = (Button) view.findViewById(R.id.btn_right_id);


            dialog.setContentView(view);
            
            // Sizes the window to its content in both directions; the transparent background
            // leaves only the inflated layout drawn.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            //设置窗口背景
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.transparentpic);
            
            currentDialog = dialog;
            
            return dialog;
        }
        
        /**
         * Reuses the two-button layout with the left button and title set to GONE, so they take no
         * space; titleView and leftButton stay null, leaving setMessage and setPositiveButton as
         * the setters that apply.
         */
        public CommonDialog createSingleButtonDialog() {

            LayoutInflater inflater = LayoutInflater.from(getContext());
            dialog = new CommonDialog(context);
            
            View view = inflater.inflate(R.layout.layout_dialog_title_message_2btn, null);
            view.findViewById(R.id.btn_left_id).setVisibility(View.GONE);
            view.findViewById(R.id.tv_dialog_title).setVisibility(View.GONE);
            dialog.messageView = (TextView) view.findViewById(R.id.tv_dialog_content);
            rightButton = (Button) view.findViewById(R.id.btn_right_id);

            dialog.setContentView(view);
            
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            //设置窗口背景
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.transparentpic);
            
            currentDialog = dialog;
            
            return dialog;
        }

        /**
         * Shows the caller's view as is: no window size is set, so the theme decides it, and
         * messageView, titleView and leftButton stay null.
         */
        public CommonDialog createCustomViewDialog(View contentView) {
            dialog = new CommonDialog(context);
            dialog.setContentView(contentView);
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.transparentpic);
            
            currentDialog = dialog;
            
            return dialog;
        }

        /**
         * 生成升级进度的对话框
         * @return 升级对话框
         */
        public CommonDialog createUpgradingDialog() {

            LayoutInflater inflater = LayoutInflater.from(getContext());
            dialog = new CommonDialog(context);
            
            View view = inflater.inflate(R.layout.layout_dialog_upgrading, null);
            dialog.titleView = (TextView) view.findViewById(R.id.upgrading_dialog_title);
            dialog.leftButton    = (Button) view.findViewById(R.id.btn_ugrade_cancel);
            progressBar = (ProgressBar) view.findViewById(R.id.progressBar1);

            dialog.setContentView(view);
            dialog.setDismissOnTouch(false);
            
            currentDialog = dialog;
            
            return dialog;
        }

        /**
         * 加载提示框，使用 {@link App#getScreenSize()} 得到的宽度的1/3作为加载提示框的边长，其5/12作为加载图片的边长
         * @return 加载提示框
         */
        public CommonDialog createLoadingDialog() {
            
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_load, null);
            
            // This local hides the field; the loading box is sized from App's screen size.
            Integer[] screenSizes = App.getInstance().getScreenSize();
            
            dialog = new CommonDialog(context);
            dialog.messageView = (TextView) view.findViewById(R.id.id_dialog_msg);
            dialog.loadImage   = (ImageView)view.findViewById(R.id.id_load_pic);
                        
            // 设置Dialog的主布局文件
            dialog.setContentView(view);

            currentDialog = dialog;
            
            /**设置点击屏幕不取消加载窗口 */
            dialog.setDismissOnTouch(false);
            
            // 这里设定的大小是正方形的
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // The square's side is a third of screenSizes[0], using integer division; a width of
            // 1080 gives 360. This runs after setContentView, which gives the parentless root its
            // layout params.
            int width = screenSizes[0] / 3 ;
            layoutParams.height = width;
            layoutParams.width  = width;
            
            /** 加载图片的宽高是总宽的 5/12 */
            layoutParams = dialog.loadImage.getLayoutParams();
            // Multiplying before dividing keeps precision: with width 333, 333*5/12 gives 138,
            // whereas 333/12*5 would give 135; with 360 the image side is 150.
            layoutParams.height = layoutParams.width  = width * 5 / 12 ;
            
            return dialog;
        }

        /**
         * Title and message only, with no buttons; neither touches nor the back key close it, so
         * it ends through dismiss or dismissDelayed.
         */
        public CommonDialog createMessageDialog() {

            LayoutInflater inflater = LayoutInflater.from(getContext());
            dialog = new CommonDialog(context);
            
            View view = inflater.inflate(R.layout.layout_dialog_message, null);
            dialog.messageView = (TextView) view.findViewById(R.id.tv_message);
            dialog.titleView   = (TextView)view.findViewById(R.id.tv_dialog_title);

            dialog.setContentView(view);
            dialog.setDismissOnTouch(false);
            // Sets the field onKeyDown reads too, so the back key does not dismiss it.
            dialog.setCancelableFlag(false);
            
            currentDialog = dialog;
            
            return dialog;
        }

        /**
         * Message with cancel and confirm buttons, full screen width and content height; touches
         * and the back key do not close it.
         */
        public CommonDialog createTipsDialog() {

            LayoutInflater inflater = LayoutInflater.from(getContext());
            dialog = new CommonDialog(context);
            
            View view = inflater.inflate(R.layout.dialog_app_tips_2btn, null);
            dialog.messageView = (TextView) view.findViewById(R.id.id_tv_message);
            dialog.leftButton    = (Button) view.findViewById(R.id.id_tips_cancle);
            rightButton = (Button) view.findViewById(R.id.id_tips_confirm);

            dialog.setContentView(view);
            dialog.setDismissOnTouch(false);
            dialog.setCancelableFlag(false);
            
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            //设置窗口背景
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.transparentpic);
            
            currentDialog = dialog;
            
            return dialog;
        }

        public Context getContext() {
            return context;
        }

        public Builder setMessage(String message) {
            // The text is also kept in the builder, then shown in the dialog created last.
            this.message = message;
            // This Builder's dialog must have a messageView.
            dialog.messageView.setText(this.message);
            return this;
        }
        
        public Builder setIconBackground(int iconID) {
            if(iconView != null)
                iconView.setBackgroundResource(iconID);
            
            return this;
        }

        /**
         * Set the negative button resource and it's listener
         * 
         * @param negativeButtonText
         * @return
         */
        public Builder setNegativeButton(int negativeButtonText, DialogInterface.OnClickListener listener) {
            
            // The label comes from a string resource; a click reports BUTTON_NEGATIVE to the
            // listener, and nothing on this path dismisses the dialog unless the listener calls
            // dismiss.
            dialog.leftButton.setText(negativeButtonText);
            dialog.leftButton.setOnClickListener(new NegativeClickListener(this, listener));
            
            return this;
        }


        /**
         * Set the positive button resource and it's listener
         */
        public Builder setPositiveButton(int positiveButtonText, DialogInterface.OnClickListener listener) {

            // Uses the builder's rightButton from the latest create method that set it; a click
            // reports BUTTON_POSITIVE and does not dismiss by itself.
            rightButton.setText(positiveButtonText);
            rightButton.setOnClickListener(new PositiveClickListener(this, listener));

            return this;
        }

        public Builder setTitle(int title) {
            // The string resource is resolved through the builder's context, kept in title and
            // shown in the dialog's titleView.
            this.title = (String) context.getText(title);
            // The dialog needs a titleView from its create method.
            dialog.titleView.setText(this.title);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            dialog.titleView.setText(this.title);
            return this;
        }

        /**
         * Null unless this builder has run createUpgradingDialog.
         */
        public ProgressBar getProgressBar() {
            return progressBar;
        }

    }
}
