/*
 * Shows and syncs a user feedback conversation through the Umeng FeedbackAgent. onCreate builds
 * the views, then refresh syncs the agent's default conversation. ReplyAdapter reads the
 * conversation's reply list directly on every call, so the list shows whatever that list holds
 * when it is redrawn. Sending goes to FeedbackSendClickListener and pull-to-refresh goes to
 * FeedbackRefreshListener, and a FeedbackRefreshHandler is created with this activity when the
 * instance is built.
 */
package com.talsaro.yoututieapp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.Reply;
import com.talsaro.yoututieapp.framework.BaseActivity;
import com.talsaro.yoututieapp.model.HeadViewHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

public class FeedbackActivity extends BaseActivity {

    private ListView replyList;
    private FeedbackAgent agent;

    private Button sendButton; // can be used to send feedback
    
    /**
     * Set to this activity in onCreate, before initViews, so ReplyAdapter can inflate rows with
     * it.
     */
    private Context context;

    Conversation conversation;
    SwipeRefreshLayout refreshLayout;

    /**
     * An Adapter is necessary for setting display in ListView.
     */
    ReplyAdapter adapter;
    	EditText sendContent;

    /**
     * There are two row types, user reply and developer reply. getItemViewType returns one of
     * these, and it must stay in the range 0 to viewTypeCount - 1 for ListView recycling.
     */
    private final int viewTypeCount = 2;
    private final int typeUser = 0;
    private final int typeDev = 1;
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(new HeadViewHelper().showPlainTitle("反馈"), false, false, false, R.layout.activity_feedback);
        context = this;
        initViews();
        initListeners();
        refresh();
    }

    private final String tag = FeedbackActivity.class.getName();

	@Override
	protected void initViews() {
		  agent = new FeedbackAgent(FeedbackActivity.this);
	        // The conversation is taken from a new FeedbackAgent built on this activity, separate
	        // from the agent field.
	        conversation = new FeedbackAgent(FeedbackActivity.this).getDefaultConversation();
	        adapter = new ReplyAdapter();
	        replyList = findViewById(R.id.fb_reply_list);
	        sendButton = findViewById(R.id.fb_send_btn);
	        sendContent = findViewById(R.id.fb_send_content);
	        // The conversation is assigned above, before the adapter is attached, because getCount
	        // reads it as soon as the list lays out.
	        replyList.setAdapter(adapter);
	        refreshLayout = findViewById(R.id.fb_reply_refresh);
	        sendButton.setOnClickListener(new FeedbackSendClickListener(this));
	        refreshLayout.setOnRefreshListener(new FeedbackRefreshListener(this));
	}
	
	@Override
	protected void initListeners() {
		
	}
	

	Handler handler = new FeedbackRefreshHandler(this);

    
    protected void refresh() {
        syncConversation();
    }


	final void syncConversation() {
        // The sync result is delivered to FeedbackSyncListener. The notify below only redraws the
        // reply list as it stands when sync is called.
        conversation.sync(new FeedbackSyncListener(this));
        adapter.notifyDataSetChanged();
    }

    class ReplyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return conversation.getReplyList().size();
        }

        @Override
        public Object getItem(int position) {
            return conversation.getReplyList().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
        @Override
        public int getViewTypeCount() {
            return viewTypeCount;
        }

        @Override
        public int getItemViewType(int position) {
            // Must agree with the layout choice in getView, so that a recycled view always has the
            // row layout its type expects.
            return "dev_reply".equals((conversation.getReplyList().get(position)).type) ? typeDev : typeUser;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            Reply reply = conversation.getReplyList().get(position);

            ViewHolder viewHolder;

            if (view == null) {
                if ("dev_reply".equals(reply.type)) {
                    // Rows are inflated with a null parent, so the layout params of the row root
                    // are not applied by inflation.
                    view = LayoutInflater.from(context).inflate(R.layout.custom_fb_dev_reply, null);
                } else {
                    view = LayoutInflater.from(context).inflate(R.layout.custom_fb_user_reply, null);
                }
                viewHolder = new ViewHolder();
                viewHolder.contentView = view.findViewById(R.id.fb_reply_content);
                viewHolder.progressBar = view.findViewById(R.id.fb_reply_progressBar);
                viewHolder.failedIcon = view.findViewById(R.id.fb_reply_state_failed);
                viewHolder.dateView = view.findViewById(R.id.fb_reply_date);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }


            viewHolder.contentView.setText(reply.content);

            // Send state only applies to user replies: not_sent shows the failed icon and sending
            // shows the progress bar. Developer rows leave both views alone.
            if (!"dev_reply".equals(reply.type)) {
                if ("not_sent".equals(reply.status)) {
                    viewHolder.failedIcon.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.failedIcon.setVisibility(View.GONE);
                }

                if ("sending".equals(reply.status)) {
                    viewHolder.progressBar.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.progressBar.setVisibility(View.GONE);
                }
            }

            // Hidden first because a recycled row may still show a date from an earlier position.
            viewHolder.dateView.setVisibility(View.GONE);
            if (position + 1 < conversation.getReplyList().size()) {
                long time1 = reply.created_at;
                long time2 = conversation.getReplyList().get(position + 1).created_at;
                // A date appears on this row only when the next reply is more than 100 seconds
                // (100000 ms) later. For example, created_at 0 and 150000 gives a gap of 150000,
                // which is over 100000. The last row never shows a date.
                if (time2 - time1 > 100 * 1000) {
                    Date date = new Date(reply.created_at);
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String time = simpleDateFormat.format(date);
                    viewHolder.dateView.setText(time);
                    viewHolder.dateView.setVisibility(View.VISIBLE);
                }
            }

            return view;
        }

        class ViewHolder {
            TextView contentView;
            ProgressBar progressBar;
            ImageView failedIcon;
            TextView dateView;
        }
    }

}
