// Stand-in for the IM service SDK (com.tencent.imsdk, not served here): image element (a local path or a URL).
package com.tencent.imsdk;

public class TIMImageElem extends TIMElem {
    private String path = "";

    public void setPath(String path) {
        this.path = path == null ? "" : path;
    }

    public String getPath() {
        return path;
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.Image;
    }
}
