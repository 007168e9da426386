// Stand-in for Umeng social's failure; the stand-in service never fails.
package com.umeng.socialize.exception;

public class SocializeException extends Exception {
}
