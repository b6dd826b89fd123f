// Stand-in for SmartRefreshLayout v1 (com.scwang.smartrefresh, 1.0.x API): the kernel handed to a
// header when it is initialised (this app's headers only receive it).
package com.scwang.smartrefresh.layout.api;

public interface RefreshKernel {
}
