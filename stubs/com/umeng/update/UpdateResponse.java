// Stand-in for Umeng's update description: the newer version the agent stand-in found (its name).
package com.umeng.update;

public class UpdateResponse {

    public final String version;

    public UpdateResponse(String version) {
        this.version = version;
    }
}
