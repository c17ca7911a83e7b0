// Stand-in for the Huawei HMS task API (com.huawei.hmf.tasks, not served here): called when a task ends.
package com.huawei.hmf.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
