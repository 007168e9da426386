// Stands in for the Bmob SDK's BmobFile: upload copies a local file into <files dir>/bmob/files/,
// and its file: URL is the file's url.
package cn.bmob.v3.datatype;

import android.content.Context;
import android.net.Uri;

import cn.bmob.v3.LocalStore;
import cn.bmob.v3.exception.BmobException;

import com.bmob.c.d.m;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class BmobFile implements Serializable {
    private final transient File file;
    private String url;

    public BmobFile(File file) {
        this.file = file;
    }

    public String getUrl() {
        return url;
    }

    public void upload(Context context, m listener) {
        LocalStore.post(() -> {
            File copy = new File(LocalStore.dir(context), "files/" + System.currentTimeMillis() + "_" + file.getName());
            try {
                copy.getParentFile().mkdirs();
                Files.copy(file.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException e) {
                throw new BmobException(9016, "upload failed: " + e.getMessage());
            }
            url = Uri.fromFile(copy).toString();
            // Progress is reported once, at 100, after the copy ends, unlike the Bmob SDK, which
            // reports progress as the upload goes on.
            listener.a(100);
            listener.a(copy.getName(), url, this);
        }, e -> listener.a(e.getErrorCode(), e.getMessage()));
    }
}
