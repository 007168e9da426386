// Stand-in for Umeng's feedback reply: type "user_reply" or "dev_reply"; status "sending" until a
// sync sends it, then "sent".
package com.umeng.fb.model;

public class Reply {

    public String content;
    public String type;
    public String status;
    public long created_at;

    Reply(String content, String type, String status) {
        this.content = content;
        this.type = type;
        this.status = status;
        this.created_at = System.currentTimeMillis();
    }
}
