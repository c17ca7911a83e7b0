package com.ixvavel.sixninexiu.lib.commonpulltorefresh;

/** Another name the code uses for {@link PtrHandler}. */
public interface RefreshHandler extends PtrHandler {
}
