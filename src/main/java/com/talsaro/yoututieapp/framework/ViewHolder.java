package com.talsaro.yoututieapp.framework;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 用ViewHolder封装的“万能适配器模板”,控件可链式调用这些方法<br>
 *   viewHolder.setText(R.id.tv_desc, "哈哈哈")
                .setImageResource(R.id.iv_two,R.drawable.poster02)
                .setImageBitmap(R.id.iv_three,bitmap)
                .setProgress(R.id.pb_one,50);
 */
public class ViewHolder {
	// 上下文
	private Context context;
	// item，即list_view_item对应的View
	private View convertView;
	// item的位置
	private int position;
	// item的布局id
	private int layoutId;
	// SparseArray高效于HashMap，以int为key
	private SparseArray<View> views;

	/**
	 * Inflates with attachToRoot false, so parent supplies layout params but the list adds the row
	 * itself. The tag links the row back to this holder for reuse.
	 */
	public ViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
		this.context = context;
		this.layoutId = layoutId;
		this.position = position;
		this.views = new SparseArray<>();
		// 将item的布局文件转化为View
		convertView =
				LayoutInflater.from(context).inflate(layoutId, parent, false);
		// setTag
		convertView.setTag(this);
	}

	/**
	 * 得到一个ViewHolder实例
	 * 
	 * @param context
	 * @param convertView
	 * @param parent
	 * @param layoutId
	 * @param position
	 * @return
	 */
	public static ViewHolder get(Context context, View convertView,
			ViewGroup parent, int layoutId, int position) {
		ViewHolder holder;
		// A null convertView means the list has no row to recycle. Otherwise the tag must hold a
		// ViewHolder created here, or the cast fails.
		if (convertView == null) {
			// 新建ViewHolder对象并实例化
			holder = new ViewHolder(context, parent, layoutId, position);
		} else {
			// 从convertView中取出ViewHolder对象
			holder = (ViewHolder) convertView.getTag();
			// 重設position
			holder.position = position;
		}
		return holder;
	}

	/**
	 * 获取convertView
	 * 
	 * @return
	 */
	public View getConvertView() {
		return convertView;
	}

	/**
	 * 获取ViewHolder实例的position
	 * 
	 * @return
	 */
	public int getPosition() {
		return position;
	}

	/**
	 * 获取ViewHolder实例的layoutId
	 * 
	 * @return
	 */
	public int getLayoutId() {
		return layoutId;
	}

	/**
	 * 通过viewId获取控件
	 * 
	 * @param viewId
	 * @return
	 */
	public <T extends View> T findView(int viewId) {
		// 先从views中获取
		View v = views.get(viewId);
		// A lookup that finds nothing caches null, so it is repeated on every call.
		if (v == null) {
			// 如果views中没有保存该资源
			// 则根据viewId寻找该资源并加入到views中
			v = convertView.findViewById(viewId);
			views.put(viewId, v);
		}
		// Unchecked cast: a wrong target type fails with ClassCastException where the caller
		// assigns the result.
		return (T) v;
	}

	/**
	 * 设置文本内容
	 * 
	 * @param viewId
	 * @param text
	 * @return
	 */
	public ViewHolder setText(int viewId, String text) {
		TextView tv = findView(viewId);
		tv.setText(text);
		return this;
	}

	/**
	 * 设置图片资源文件
	 * 
	 * @param viewId
	 * @param resId
	 * @return
	 */
	public ViewHolder setImageResource(int viewId, int resId) {
		ImageView iv = findView(viewId);
		iv.setImageResource(resId);
		return this;
	}

	/**
	 * 设置图片bitmap
	 * 
	 * @param viewId
	 * @param bitmap
	 * @return
	 */
	public ViewHolder setImageBitmap(int viewId, Bitmap bitmap) {
		ImageView iv = findView(viewId);
		iv.setImageBitmap(bitmap);
		return this;
	}

	/**
	 * 设置进度
	 * 
	 * @param viewId
	 * @param progress
	 * @return
	 */
	public ViewHolder setProgress(int viewId, int progress) {
		ProgressBar pb = findView(viewId);
		pb.setProgress(progress);
		return this;
	}
}
