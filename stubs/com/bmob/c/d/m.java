// Stands in for the Bmob SDK's upload listener interface (obfuscated name kept as the app imports it):
// a(int) progress in percent, a(fileName, url, file) success, a(code, message) failure.
package com.bmob.c.d;

import cn.bmob.v3.datatype.BmobFile;

public interface m {
    void a(int progress);

    void a(String fileName, String url, BmobFile file);

    void a(int code, String message);
}
