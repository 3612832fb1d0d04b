package cn.jpush.android.api;

import java.util.Set;

// Stand-in for the JPush SDK's TagAliasCallback: told the result of setting an alias and tags.
public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}
