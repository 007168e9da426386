// Stand-in for Umeng's update description; the stand-in agent never has one to give.
package com.umeng.update;

public class UpdateResponse {
}
