// Stand-in for the JPush client SDK's TagAliasCallback (not served here): tells the caller how
// setting an alias and tags ended (code 0 is success).
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {

    void gotResult(int code, String alias, Set<String> tags);
}
