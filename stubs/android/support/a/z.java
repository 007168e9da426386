// Stand-in for the support library's @Nullable under its obfuscated name android.support.a.z.
package android.support.a;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface z {
}
