// Stand-in for the AndPermission library (com.yanzhenjie.permission): only the members this app calls.
package com.yanzhenjie.permission;

import java.util.List;

public interface Action {
    void onAction(List<String> permissions);
}
